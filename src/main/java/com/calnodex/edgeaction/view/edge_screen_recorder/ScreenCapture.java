/*
 * Takes one screenshot through a MediaProjection and saves it as a JPEG file. After
 * setProjectionResult stores the permission result, startCapture builds the projection and an
 * ImageReader, then waits one second before creating a virtual display that draws the screen into
 * the reader. The first frame that reaches onImageAvailable is copied into a bitmap, optionally
 * passed through the session effect, written to a path built from preferences and reported to the
 * listener, and the captured flag makes later frames return early. The delayed start, the frame
 * and projection callbacks and the posted teardown all run on one handler.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.DownloadPath;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.session.AppSessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenCapture implements ImageReader.OnImageAvailableListener {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * that thread must have one or this initializer throws.
     */
    private Handler handler = new Handler();
    private Context context;
    private MediaProjection mediaProjection;
    private MediaProjectionManager projectionManager;
    private static final SparseIntArray ROTATION_DEGREES = new SparseIntArray();
    static
    {
        ROTATION_DEGREES.append(Surface.ROTATION_0, 90);
        ROTATION_DEGREES.append(Surface.ROTATION_90, 0);
        ROTATION_DEGREES.append(Surface.ROTATION_180, 270);
        ROTATION_DEGREES.append(Surface.ROTATION_270, 180);
    }
    /**
     * Set once a frame has been saved and reset by startCapture, so each startCapture saves at
     * most one image.
     */
    private boolean captured;
    private CaptureListener listener;
    private ImageReader imageReader;
    private VirtualDisplay virtualDisplay;
    private ScreenCaptureProjectionCallback projectionCallback;
    private Display display;
    private int screenDensity;
    private int screenWidth;
    private int screenHeight;
    private WindowManager windowManager;
    private boolean applyFilter;
    /**
     * Kept for createProjection; a zero code or null data makes the delayed start show a toast
     * instead of rebuilding a missing projection.
     */
    private int resultCode;
    private Intent resultData;

    ScreenCapture(Context context, boolean applyFilter) {
        this.context = context;
        this.applyFilter = applyFilter;
        initDisplay();
    }

    /**
     * Reads the save folder and a SimpleDateFormat pattern from preferences, formats the current
     * time with the pattern and appends the extension, so the default pattern gives a name with
     * digits in place of yyMMdd_HHmmss. Two captures within the same second get the same name and
     * the later write replaces the file. mkdir creates only the last folder level.
     */
    private String buildOutputPath(String format) {
        PrefsStore store = App.getInstance().getPreferences();
        String directory = store.getString("pref_scr_savepath", DownloadPath.downloadPath);
        String outputFileName = store.getString("pref_scr_filename", "yyMMdd_HHmmss");
        outputFileName = new SimpleDateFormat(outputFileName).format(new Date()) + "." + format;

        // check directory
        File dir = new File(directory);
        if(!dir.exists()) dir.mkdir();

        return directory + File.separator + outputFileName;
    }

    /**
     * Needs createProjection and setupImageReader first, since it reads mediaProjection and the
     * reader's surface; the display uses the real screen size and density, so frames match the
     * reader's buffer size.
     */
    private VirtualDisplay createVirtualDisplay(){
        // start capture reader
        return mediaProjection.createVirtualDisplay("VIRTUAL_SCREEN_CAPTURE", screenWidth, screenHeight, screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                imageReader.getSurface(), null, handler);
    }

    /**
     * Releases the media projection.
     */
    private void releaseProjection() {
        // Unregistering before stop keeps stop from invoking this class's onStop callback, which
        // would post another teardown.
        if (mediaProjection != null) {
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    private void setupImageReader(){
        // capture width and height
        int width = screenWidth;
        int height = screenHeight;
        // At most one buffer: a frame must be closed before the reader can hand out another, which
        // the finally block in onImageAvailable does.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);

        // capture listener
        imageReader.setOnImageAvailableListener(ScreenCapture.this, handler);
    }

    /**
     * Fires only when the projection stops some way other than releaseProjection, since that
     * method unregisters this callback first; it then posts the normal teardown.
     */
    private class ScreenCaptureProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            Logger.logWarning("MediaProjectionCallback onStop()");
            stopCapture();
        }
    }

    private void stopCapture(){
        // Posted rather than run inline so teardown happens on the handler thread after the
        // current frame callback returns; clearing the reader's listener stops further frames from
        // reaching onImageAvailable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (virtualDisplay != null) {
                    virtualDisplay.release();
                    virtualDisplay = null;
                }

                if (imageReader != null) {
                    imageReader.setOnImageAvailableListener(null, null);
                }

                releaseProjection();
            }
        });
    }

    /**
     * Used to release resources from outside this class
     */
    void releaseCapture(){
        // Runs at once on the caller's thread, unlike stopCapture, and leaves the image reader and
        // its listener as they are.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        releaseProjection();
    }

    /**
     * Store projection info.
     * @param resultCode
     * @param data
     */
    public void setProjectionResult(int resultCode, Intent data)
    {
        // Must be called before startCapture; createProjection reads both values each time it
        // runs, so they also serve the retries.
        this.resultCode = resultCode;
        this.resultData = data;
    }


    /**
     * Here we start the screen capture
     */
    void startCapture(CaptureListener captureListener) {
        this.listener = captureListener;
        // Cleared so the first frame of this run is saved even if an earlier run already saved
        // one.
        captured = false;
        // get media projection
        createProjection();
        // The reader must exist before the delayed task creates the display that draws into it.
        setupImageReader();

        // start capture reader
        handler.postDelayed(new Runnable() {
            // Runs one second later with three outcomes: a display on the existing projection, a
            // display on a rebuilt projection when a stored result exists, or a toast when neither
            // is possible.
            public void run() {
                try {
                    if (mediaProjection != null) {
                        Logger.logError("start capture: media projection is ok");
                        virtualDisplay = createVirtualDisplay();

                    } else {
                        // If mediaProjection is null then recreate it.
                        if(resultCode != 0 && resultData != null)
                        {
                            Logger.logError("start capture: media projection is null. Need to init again");
                            createProjection();
                            virtualDisplay = createVirtualDisplay();
                        }
                        else
                        {
                            // The reader from setupImageReader has no display feeding it, so no
                            // frame arrives and the listener is not called for this run.
                            Toast.makeText(context, "Something went wrong. Let's try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                catch(SecurityException e) {
                    Logger.logWarning("Exception. " + e.getMessage());
                    // Recreate the projection and virtual display and capture again
                    createProjection();
                    // A second SecurityException from the retry is logged on the handler thread.
                    try {
                        virtualDisplay = createVirtualDisplay();;
                    } catch (SecurityException retryException) {
                        Logger.logWarning("Exception. " + retryException.getMessage());
                    }
                }
            }
        }, 1000);

    }

    /**
     * Real metrics and size cover the whole physical display including system bars, so a 1080x2400
     * panel gives screenWidth 1080 and screenHeight 2400 in its current orientation.
     */
    public void initDisplay(){
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        display.getRealMetrics(metrics);

        screenDensity = metrics.densityDpi;

        Point point=new Point();
        display.getRealSize(point);
        screenWidth=point.x;
        screenHeight=point.y;

        // media projection manager
        projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    void createProjection()
    {
        // A previous projection is released so its callback does not tear down the new one.
        releaseProjection();
        // create projection callback
        projectionCallback = new ScreenCaptureProjectionCallback();
        // Needs setProjectionResult to have been called first. The callback created here is
        // registered with the projection before any virtual display is created.
        mediaProjection = projectionManager.getMediaProjection(resultCode, resultData);
        // getMediaProjection gives null when the stored result is not a successful grant; the
        // field then stays null and startCapture's delayed task takes its rebuild or toast branch.
        if (mediaProjection != null) mediaProjection.registerCallback(projectionCallback, handler);
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // Frames keep arriving until the posted teardown runs, so this flag drops every one after
        // the first save.
        if (captured) return;

        // Built for each frame that gets this far, before an image is known to exist; no file is
        // created unless a frame is written.
        String outputPath = buildOutputPath("jpeg");

        Image image = null;
        FileOutputStream fos = null;
        Bitmap bitmap = null;

        try {
            // Takes the newest frame and drops older ones; on null the flag stays false and the
            // next callback tries again.
            image = reader.acquireLatestImage();
            if (image != null) {
                DisplayMetrics metrics = new DisplayMetrics();

                // Width and height are taken from the captured frame itself, so they match the
                // size the reader was made with.
                metrics.widthPixels = image.getWidth();
                metrics.heightPixels = image.getHeight();

                Image.Plane[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows can be wider than the image: with width 1080, pixelStride 4 and rowStride
                // 4352, rowPadding is 4352 - 4320 = 32 bytes.
                int rowPadding = rowStride - pixelStride * metrics.widthPixels;

                // create bitmap
                Bitmap fullBitmap = Bitmap.createBitmap(metrics.widthPixels + rowPadding / pixelStride, metrics.heightPixels, Bitmap.Config.ARGB_8888);
                // copy pixels from the image buffer
                fullBitmap.copyPixelsFromBuffer(buffer);
                // In that example the full bitmap is 1080 + 32 / 4 = 1088 pixels wide, so padded
                // rows copy straight in, and this crop drops the 8 padding columns.
                Bitmap croppedBitmap = Bitmap.createBitmap(fullBitmap, 0, 0, metrics.widthPixels, fullBitmap.getHeight());
                fullBitmap.recycle();

                // Apply effect filter to Bitmap
                if(applyFilter) {
                    // applyEffect must return a separate bitmap, since its input is recycled on
                    // the next line.
                    Bitmap tmpBitmap = AppSessionManager.getInstance().applyEffect(croppedBitmap);
                    bitmap = tmpBitmap;
                    croppedBitmap.recycle();
                } else {
                    bitmap = croppedBitmap;
                }

                // Output the screenshot to path
                fos = new FileOutputStream(outputPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Logger.logInfo("captured image: " + outputPath);
                // Set only after the JPEG is written; an exception before this point leaves it
                // false so a later frame can retry.
                captured = true;
                stopCapture();

                // notify listener
                if(listener != null) listener.onCaptured(outputPath);
            }
            else {
                Logger.logInfo("Can't acquire image.");
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, and the listener is not called for this frame.
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }

            // Recycles whichever bitmap was saved, the filtered one or the crop, after it has been
            // compressed.
            if (bitmap != null) {
                bitmap.recycle();
            }

            if (image != null) {
                image.close();
            }
        }
    }
}

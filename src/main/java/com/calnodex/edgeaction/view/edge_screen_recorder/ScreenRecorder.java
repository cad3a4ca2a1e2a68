/*
 * Records the screen to an MP4 file through a MediaProjection feeding a MediaRecorder, then opens
 * a preview of the result. Callers go setProjectionResult, createProjection, prepareRecorder,
 * which must return true, and then startRecording; stopRecording stops the recorder and starts the
 * preview activity. The projection's onStop callback also leads to stopRecording, and
 * releaseResources frees the display, recorder and projection. The recorder is created once in
 * initDisplay, and the video size is snapped to one of two fixed portrait sizes.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.DownloadPath;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.util.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScreenRecorder {

    private Display display;
    private MediaProjectionManager projectionManager;
    private WindowManager windowManager;
    private MediaRecorder mediaRecorder;
    private MediaProjection mediaProjection;
    private ScreenRecorderProjectionCallback projectionCallback;

    // virtual display capture Android screen
    private VirtualDisplay virtualDisplay;
    private int screenDensity;
    private Context context;

    private PrefsStore preferences = App.getInstance().getPreferences();
    /**
     * Set by prepareRecorder and handed to the preview on stop.
     */
    private String outputPath;
    private int resultCode;
    private Intent resultData;
    private int screenWidth;
    private int screenHeight;
    private static final SparseIntArray ROTATION_DEGREES = new SparseIntArray();
    static
    {
        ROTATION_DEGREES.append(Surface.ROTATION_0, 90);
        ROTATION_DEGREES.append(Surface.ROTATION_90, 0);
        ROTATION_DEGREES.append(Surface.ROTATION_180, 270);
        ROTATION_DEGREES.append(Surface.ROTATION_270, 180);
    }

    public ScreenRecorder(Context context){
        this.context = context;
        initDisplay();
    }

    /**
     * Same naming as ScreenCapture: the preference pattern formatted with the current time plus
     * the extension, here mp4, in the preference folder.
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
     * MediaRecorder has a usable surface only after prepare with a SURFACE video source, so this
     * must follow a successful prepareRecorder; the display size matches the video size set there.
     */
    private VirtualDisplay createVirtualDisplay(){
        // start capture reader
        return mediaProjection.createVirtualDisplay("VIRTUAL_SCREEN_RECORDER", screenWidth, screenHeight, screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null , null);
    }

    /**
     * Releases the media projection.
     */
    private void releaseProjection() {
        if (mediaProjection != null) {
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * NEW_TASK lets the activity start from a context that is not an activity; the preview gets
     * the file path under SCR_RECORDER_PATH.
     */
    private void openPreview(){
        // preview
        ArrayList<String> paths = new ArrayList<>();
        paths.add(outputPath);
        String[] pathArr = paths.toArray(new String[paths.size()]);
        Intent intent = new Intent(context, ScrPreviewScene.class);
        intent.putExtra("SCR_RECORDER_PATH", outputPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The fields are released but left set, and a released MediaRecorder cannot be used again, so
     * a new ScreenRecorder is needed to record again.
     */
    public void releaseResources(){
        if(virtualDisplay != null) virtualDisplay.release();
        if(mediaRecorder != null) mediaRecorder.release();
        releaseProjection();
    }

    /**
     * Store projection info.
     * @param resultCode
     * @param data
     */
    public void setProjectionResult(int resultCode, Intent data)
    {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    public void initDisplay(){
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        // getMetrics and getSize give the app's usable area, but only the width is used below to
        // pick a preset size.
        display.getMetrics(metrics);
        screenDensity = metrics.densityDpi;

        Point point=new Point();
        display.getSize(point);
        screenWidth=point.x;
        screenHeight=point.y;

        // kiem tra xem dien thoai can recording video khong?
        if(screenWidth < 1080){
            screenWidth = 720;
            screenHeight = 1280;
        }
        else{
            screenWidth = 1080;
            screenHeight = 1920;
        }

        // media recorder
        mediaRecorder = new MediaRecorder();
        // media projection manager
        projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Stopping the projection from outside leads to stopRecording, which also opens the preview.
     */
    private class ScreenRecorderProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            Logger.logWarning("MediaProjectionCallback onStop()");
            stopRecording();
        }
    }

    public void createProjection()
    {
        // create projection callback
        projectionCallback = new ScreenRecorderProjectionCallback();
        // Needs setProjectionResult first. The callback is registered with the projection here.
        mediaProjection = projectionManager.getMediaProjection(resultCode, resultData);
        // With a null handler the callback runs on the calling thread's Looper; the projection is
        // not null-checked here, so the stored result must be a granted one.
        mediaProjection.registerCallback(projectionCallback, null);
    }

    /**
     * MediaRecorder needs this order: sources, then output format, then file, size and encoders,
     * then prepare. Returns false only on an IOException; other failures are thrown to the caller.
     */
    public boolean prepareRecorder(){
        try {
            boolean setAudio = preferences.getBoolean("pref_scr_audio", true);
            if(setAudio) {
                // Microphone audio is recorded unless the preference is set to false.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            outputPath = buildOutputPath("mp4");
            mediaRecorder.setOutputFile(outputPath);

            mediaRecorder.setVideoSize(screenWidth, screenHeight);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if(setAudio) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            // 2,000,000 bits per second at 30 frames per second.
            mediaRecorder.setVideoEncodingBitRate(2000000);
            mediaRecorder.setVideoFrameRate(30);
            int rotation = windowManager.getDefaultDisplay().getRotation();
            int orientation = ROTATION_DEGREES.get(rotation + 90);
            mediaRecorder.setOrientationHint(orientation);
            mediaRecorder.prepare();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void pauseRecording(){
        // MediaRecorder has no pause below API 24, so there this does nothing and recording goes
        // on; resumeRecording has the same limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.pause();
        }
    }

    public void resumeRecording(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.resume();
        }
    }

    public void startRecording(){
        // start capture reader
        virtualDisplay = createVirtualDisplay();
        // The display is created first so the recorder's surface is already being fed when
        // recording starts.
        mediaRecorder.start();
    }

    public void stopRecording(){
        // Returns without stopping or previewing when startRecording never created a display.
        if(virtualDisplay == null){
            return;
        }

        try {
            if (mediaRecorder != null) {
                // stop throws a RuntimeException when no valid frames were recorded, such as a
                // stop right after start; it is logged and the preview still opens.
                mediaRecorder.stop();
            }
        }
        catch (RuntimeException e) {
            Logger.logWarning("Exception: " + e.getMessage());
        }

        openPreview();
    }
}

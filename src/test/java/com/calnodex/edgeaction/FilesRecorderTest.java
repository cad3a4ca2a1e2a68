package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.os.Handler;
import android.view.Surface;

import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.service.voice_recorder.RecordingManager;
import com.calnodex.edgeaction.service.voice_recorder.ServiceVoiceRecorder;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScreenCaptureScene;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.time.Duration;

/**
 * The panels' tests wait in src/test/pending/FilesRecorderTest.java until data/ViewFactory,
 * adapter/ItemListAdapter and base/BaseActivity compile; this one runs the voice recorder service
 * meanwhile, and the screen capture as the soft key and the crop screen open it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FilesRecorderTest.EncoderOutput.class, FilesRecorderTest.ProjectionGrant.class,
        FilesRecorderTest.ProjectedScreen.class, FilesRecorderTest.ScreenFrame.class})
public class FilesRecorderTest {

    private final App app = App.getInstance();
    private final PrefsStore prefs = App.getInstance().getPrefsStore();
    private final File storage = Environment.getExternalStorageDirectory();
    private ServiceVoiceRecorder voiceService;

    /** The framework's prepare opens the output file for the encoder, which then writes into it. */
    @Implements(MediaRecorder.class)
    public static class EncoderOutput extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void prepare() {
            try {
                new RandomAccessFile(getOutputPath(), "rw").close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            super.prepare();
        }
    }

    /** The user's grant of the screen capture, as the system's consent screen returns it. */
    @Implements(MediaProjectionManager.class)
    public static class ProjectionGrant {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            return resultCode == Activity.RESULT_OK && resultData != null ? Shadow.newInstanceOf(MediaProjection.class) : null;
        }
    }

    /** A projection mirrors the screen into the surface of each display made from it. */
    @Implements(MediaProjection.class)
    public static class ProjectedScreen {
        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                                                      Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            Canvas frame = surface.lockCanvas(null);
            frame.drawColor(Color.BLUE);
            surface.unlockCanvasAndPost(frame);
            return Shadow.newInstanceOf(VirtualDisplay.class);
        }

        @Implementation
        protected void unregisterCallback(MediaProjection.Callback callback) {
        }

        @Implementation
        protected void stop() {
        }
    }

    /** A frame of the image reader: one plane of RGBA pixels, rows without padding. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class ScreenFrame extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            final int width = getWidth();
            final ByteBuffer pixels = ByteBuffer.allocateDirect(width * getHeight() * 4);
            return new Image.Plane[]{new Image.Plane() {
                @Override
                public int getRowStride() {
                    return width * 4;
                }

                @Override
                public int getPixelStride() {
                    return 4;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return pixels;
                }
            }};
        }
    }

    @Before
    public void setUp() {
        storage.mkdirs();
        // Android binds the recorder service for whoever asks, and keeps it while it runs (its
        // binder holds it weakly).
        voiceService = Robolectric.buildService(ServiceVoiceRecorder.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceVoiceRecorder.class), voiceService.onBind(null));
    }

    @After
    public void tearDown() {
        RecordingManager.stop();
        RecordingManager.service = null;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // --- screen capture (edge 6; also the soft key and the crop screen) ---

    @Test
    public void screenCaptureSavesTheScreenAsAJpegInTheChosenFolderUnderTheChosenName() {
        File folder = new File(storage, "Shots");
        prefs.setString("pref_scr_savepath", folder.getPath());
        prefs.setString("pref_scr_filename", "'shot'");
        ScreenCaptureScene scene = Robolectric.buildActivity(ScreenCaptureScene.class,
                new Intent(app, ScreenCaptureScene.class)).setup().get();
        Intent consent = shadowOf(scene).getNextStartedActivityForResult().intent;
        shadowOf(scene).receiveResult(consent, Activity.RESULT_OK, new Intent());
        idleFor(1000);
        idle();
        File shot = new File(folder, "shot.jpeg");
        assertTrue(shot.exists());
        assertTrue(shot.length() > 0);
        assertTrue(scene.isFinishing());
    }

    // --- voice recorder (edge 21) ---

    @Test
    public void voiceRecorderCountsOnlyTheTimeRecordedAndEachTakeGetsItsOwnFile() {
        // As the voice page binds it: the recorder service, through its AIDL interface.
        File folder = new File(storage, "Takes");
        prefs.setVoiceSavePath(folder.getPath());
        prefs.setVoiceFileName("'take'_SSS");
        RecordingManager.bind(app, null);
        idle();
        RecordingManager.prepare();
        RecordingManager.start();
        idleFor(1500);
        RecordingManager.pause();
        idleFor(4000);
        RecordingManager.resume();
        idleFor(500);
        assertEquals(2000, RecordingManager.getElapsedTime());
        RecordingManager.stop();
        String first = RecordingManager.getLastFile();
        assertEquals(0, RecordingManager.getElapsedTime());

        idleFor(1);
        RecordingManager.prepare();
        RecordingManager.start();
        RecordingManager.stop();
        assertEquals(2, folder.list().length);
        assertTrue(RecordingManager.getLastFile().startsWith(folder.getPath() + File.separator + "take_"));
        assertFalse(first.equals(RecordingManager.getLastFile()));
    }
}

package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.media.MediaRecorder;
import android.os.Environment;

import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.service.voice_recorder.RecordingManager;
import com.calnodex.edgeaction.service.voice_recorder.ServiceVoiceRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

/**
 * The panels' tests wait in src/test/pending/FilesRecorderTest.java until data/ViewFactory,
 * adapter/ItemListAdapter and base/BaseActivity compile; this one runs the voice recorder service
 * meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FilesRecorderTest.EncoderOutput.class})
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

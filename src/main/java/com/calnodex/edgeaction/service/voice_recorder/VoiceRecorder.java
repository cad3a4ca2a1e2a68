/*
 * Wraps a single MediaRecorder that records microphone audio as AAC in an MPEG-4 container and
 * tracks how long it has recorded. Calls follow the order prepare, start, optional pause and
 * resume, then stop. Start, pause, resume and stop do nothing until prepare has created the
 * MediaRecorder, and stop releases it, so the next recording needs prepare again. While recording,
 * a Handler ticker recomputes elapsed time every 100 ms from the time banked at earlier pauses
 * plus the time since the last start or resume. The file path comes from stored preferences when
 * start runs and becomes lastFile after stop.
 */
package com.calnodex.edgeaction.service.voice_recorder;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.util.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VoiceRecorder {

    //region Ticker

    private boolean recording = false;
    private long startTime = 0;
    private long accumulatedTime = 0;
    /**
     * Refreshed by the ticker, so getElapsedTime can lag the true value by up to about 100 ms.
     */
    private long elapsedTime = 0;

    private String currentFile = null;

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class,
     * because the singleton is built during class initialization.
     */
    private Handler handler = new Handler();
    private Runnable ticker = new Runnable() {
        public void run() {
            updateElapsed();
            // Reposts itself, so ticking continues until removeCallbacks runs in accumulateElapsed
            // or resetTimer.
            handler.postDelayed(ticker, 100);
        }
    };

    //endregion

    private MediaRecorder mediaRecorder;
    private String lastFile;
    private static final VoiceRecorder instance = new VoiceRecorder();

    private VoiceRecorder() {
    }

    //region Private Methods

    private String createOutputFile() {

        PrefsStore store = App.getInstance().getPrefsStore();

        String saveDirPath = store.getVoiceSavePath();
        String fileNameFormat = store.getVoiceFileNameFormat();
        String fileExtension = store.getVoiceOutputFormat();

        SimpleDateFormat sdf = new SimpleDateFormat(fileNameFormat, Locale.US);
        String fileName = sdf.format(new Date());
        fileName += "." + fileExtension;

        File saveDir = new File(saveDirPath);
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }

        String filePath = saveDirPath + File.separator + fileName;

        return filePath;
    }

    //endregion

    //region Timer Methods

    private void accumulateElapsed() {
        long now = SystemClock.elapsedRealtime();
        // Banks the span since the last start or resume. For example, recording 3000 ms, pausing,
        // then resuming for 2000 ms leaves accumulatedTime at 5000 after the second pause.
        accumulatedTime += now - startTime;
        handler.removeCallbacks(ticker);
    }

    private void startTimer() {
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(ticker, 100);
    }

    private void resetTimer() {
        startTime = 0;
        accumulatedTime = 0;
        elapsedTime = 0;
        handler.removeCallbacks(ticker);
    }

    private void updateElapsed() {
        long elapsed = 0;
        if (startTime >= 0) {
            long elapsedFromCheckPoint = SystemClock.elapsedRealtime() - startTime;
            // Example: accumulatedTime of 5000 and 1200 ms since the last resume give an
            // elapsedTime of 6200.
            elapsed = accumulatedTime + elapsedFromCheckPoint;
        }
        elapsedTime = elapsed;
    }

    //endregion

    //region Public Static Methods

    public static VoiceRecorder getInstance() {
        return instance;
    }

    //endregion

    //region Public Methods

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setOutputFile(String filePath) {
        if (mediaRecorder != null) {
            mediaRecorder.setOutputFile(filePath);
        }
    }

    public String getLastFile() {
        return lastFile;
    }

    public void prepare() {
        // Returns early so that a second prepare does not replace a MediaRecorder that may already
        // be recording.
        if (isPrepared()) {
            return;
        }

        mediaRecorder = new MediaRecorder();
        // Source, output format and encoder are set in this order because MediaRecorder needs the
        // output format set before the encoder.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }

    public boolean isPrepared() {
        return mediaRecorder != null;
    }

    public boolean isRecording() {
        return recording;
    }

    public void pause() {
        // MediaRecorder pause and resume exist only from API 24 (N), so on older versions these
        // calls leave all state unchanged.
        if (mediaRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.pause();
            recording = false;
            accumulateElapsed();
        }
    }

    public void resume() {
        if (mediaRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.resume();
            recording = true;
            startTimer();
        }
    }

    public void start() {
        if (mediaRecorder != null) {
            try {
                // A new path is built on every start, and the output file has to be set before
                // MediaRecorder.prepare.
                currentFile = createOutputFile();
                mediaRecorder.setOutputFile(currentFile);
                mediaRecorder.prepare();
                mediaRecorder.start();
                recording = true;
                startTimer();
            } catch (IOException e) {
                Logger.logWarning("Prepare error. " + e.getMessage());
            }
        }
    }

    public void stop() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Logger.logWarning("Stop error. " + e.getMessage());
            }
            mediaRecorder.release();
            mediaRecorder = null;
            recording = false;
            // lastFile is set even when stop failed, and it becomes null if start never ran,
            // because currentFile is then still null.
            lastFile = currentFile;
            currentFile = null;
            resetTimer();
        }
    }

    //endregion
}

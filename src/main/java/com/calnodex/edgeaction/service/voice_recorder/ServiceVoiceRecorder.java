/*
 * Hosts the app-wide VoiceRecorder singleton in an Android service and exposes it to clients
 * through a binder. The constructor creates one RecorderBinder per service instance, and onBind
 * hands that binder to every client. Each binder call goes through the service's private methods
 * to the shared recorder. Because the recorder is a singleton, its state survives this service
 * being destroyed and recreated. Unbinding stops the service only when no MediaRecorder is held.
 */
package com.calnodex.edgeaction.service.voice_recorder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calnodex.edgeaction.RecorderInterface;
import com.calnodex.edgeaction.util.Logger;

import java.lang.ref.WeakReference;

public class ServiceVoiceRecorder extends Service {

    private VoiceRecorder recorder;

    //region Methods

    public ServiceVoiceRecorder() {
        // The binder holds the service only weakly, so the binder object handed to clients does
        // not keep this service instance reachable.
        binder = new RecorderBinder(this);
        // Shared singleton: every instance of this service drives the same recorder and sees the
        // same recording state.
        recorder = VoiceRecorder.getInstance();
    }

    private long getElapsedTime() {
        return recorder.getElapsedTime();
    }

    private void setOutputFile(String fileName) {
        recorder.setOutputFile(fileName);
    }

    private String getLastFile() {
        return recorder.getLastFile();
    }

    private void prepare() {
        recorder.prepare();
    }

    private boolean isPrepared() {
        return recorder.isPrepared();
    }

    private boolean isRecording() {
        return recorder.isRecording();
    }

    private void pause2() {
        recorder.pause();
    }

    private void resume2() {
        recorder.resume();
    }

    private void start2() {
        recorder.start();
    }

    private void stop2() {
        recorder.stop();
    }

    //endregion

    //region Binder

    private final IBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY
        return 1;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.logInfo("unbind service");
        // The service stops itself as soon as the last client unbinds, even though it was also
        // started with startService, unless a recording (running or paused) is still in progress.
        if (!isPrepared()) {
            // isPrepared is true from prepare until stop, so a recorder that was prepared but
            // never started also keeps the service running.
            stopSelf();
        }
        // Returns the default value false, so onRebind is not called when clients bind again.
        return super.onUnbind(intent);
    }

    private final static class RecorderBinder extends RecorderInterface.Stub {

        /**
         * Each binder method reads the service through this reference at the moment it is called.
         */
        private final WeakReference<ServiceVoiceRecorder> recorderRef;

        private RecorderBinder(ServiceVoiceRecorder recorder) {
            recorderRef = new WeakReference<>(recorder);
        }

        @Override
        public void prepare() {
            recorderRef.get().prepare();
        }

        @Override
        public String getLastFile() {
            return recorderRef.get().getLastFile();
        }

        @Override
        public void setOutputFile(String fileName) {
            recorderRef.get().setOutputFile(fileName);
        }

        @Override
        public long getElapsedTime() {
            return recorderRef.get().getElapsedTime();
        }

        @Override
        public boolean isInitialized() {
            // The interface names this isInitialized; it reports whether the recorder currently
            // holds a MediaRecorder.
            return recorderRef.get().isPrepared();
        }

        @Override
        public void pause() {
            recorderRef.get().pause2();
        }

        @Override
        public void resume() {
            recorderRef.get().resume2();
        }

        @Override
        public void start() {
            recorderRef.get().start2();
        }

        @Override
        public void stop() {
            recorderRef.get().stop2();
        }

        @Override
        public boolean isRecording() {
            return recorderRef.get().isRecording();
        }
    }

    //endregion
}

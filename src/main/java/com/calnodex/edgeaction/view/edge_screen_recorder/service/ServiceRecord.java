/*
 * Foreground service that records the screen with a ScreenRecorder built in onCreate. Each start
 * command is either a control action or a recording request. Control actions are stop, pause and
 * resume, sent from the notification or the floating button. A recording request carries the media
 * projection grant as extras; readExtras stores them and startRecording uses them. Recording goes
 * foreground under notification id 87987, and RecordServiceHelper then starts the floating control
 * service. Stop reverses both steps, and onDestroy releases the recorder.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.s.NotificationChannels;
import com.calnodex.edgeaction.s.RecordingNotification;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.view.edge_screen_recorder.RecordActions;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScreenRecorder;
import com.calnodex.edgeaction.view.edge_screen_recorder.ServiceFloatingControl;

public class ServiceRecord extends Service {

    private ScreenRecorder recorder;
    private RecordServiceHelper helper;
    /**
     * Kept across start commands, since readExtras only overwrites a value whose extra is present.
     * It stays 0 until a grant arrives.
     */
    private int resultCode;
    private Intent resultData;

    public ServiceRecord() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound, so no binder is returned.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initRecorder();
    }

    @Override
    public void onDestroy() {
        // Releases the recorder's resources before the base class tears the service down.
        releaseRecorder();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries neither an action nor a grant, so this start id is stopped without
        // recording.
        if (intent == null) {
            stopSelf(startId);
            return START_STICKY;
        }
        // The notification's and the floating button's actions come in as start commands too.
        if (handleAction(intent.getAction())) {
            return START_STICKY;
        }
        // Extras are read before startRecording, which checks the values they set.
        readExtras(intent);
        startRecording();
        // START_STICKY can make the system restart the service with a null intent, which
        // is handled at the top of this method.
        return START_STICKY;
    }

    private void readExtras(Intent intent) {
        if (intent.hasExtra("RECORD_RESULT_CODE")) {
            resultCode = intent.getIntExtra("RECORD_RESULT_CODE", -1);
        }
        if (intent.hasExtra("RECORD_DATA")) {
            resultData = intent.getParcelableExtra("RECORD_DATA");
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.releaseResources();
        }
    }

    private void initRecorder() {
        helper = RecordServiceHelper.getInstance();
        recorder = new ScreenRecorder(this);
        recorder.initDisplay();
    }

    /**
     * Stop ends the recording (which opens its preview) and the service; pause and resume switch
     * the notification's second action. Returns false for any other intent.
     */
    private boolean handleAction(String action) {
        if (RecordActions.stopAction.equals(action)) {
            // The recorder is stopped first, then the floating control service, the foreground
            // notification and finally the service itself.
            recorder.stopRecording();
            stopService(new Intent(this, ServiceFloatingControl.class));
            stopForeground(true);
            stopSelf();
        } else if (RecordActions.pauseAction.equals(action)) {
            recorder.pauseRecording();
            // Re-posting under the foreground id 87987 replaces the shown notification. State 1 is
            // built after a pause, and state 2 after a resume and at start.
            NotificationManagerCompat.from(this).notify(87987, buildNotification(1).build());
        } else if (RecordActions.resumeAction.equals(action)) {
            recorder.resumeRecording();
            NotificationManagerCompat.from(this).notify(87987, buildNotification(2).build());
        } else {
            return false;
        }
        return true;
    }

    private NotificationCompat.Builder buildNotification(int state) {
        RecordingNotification standardNotification = new RecordingNotification(4);
        standardNotification.smallIcon = R.drawable.ic_notification;
        standardNotification.title = "Screen recording";
        standardNotification.text = "Tap to open app";
        // Matches the id passed to startForeground and notify, so updates replace the same
        // notification.
        standardNotification.foregroundId = 87987L;
        Intent notificationIntent = new Intent(this, MainScene.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainScene to the front instead of stacking
        // a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT lets a matching existing PendingIntent take this intent's extras.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel is looked up from the notification's own id. The state argument picks the
        // pausable notification's variant.
        return standardNotification.buildPausableNotification(this, NotificationChannels.getChannelId(standardNotification.getNotificationId()), notificationPendingIntent, state);
    }

    public void startRecording() {
        // If the recorder cannot be prepared, the user sees a toast and no projection is created.
        if (!recorder.prepareRecorder()) {
            Toast.makeText(this, "Can't init recorder", Toast.LENGTH_LONG).show();
            return;
        }
        // -1 is Activity.RESULT_OK of the projection permission request
        if (resultCode == -1 && resultData != null) {
            recorder.setProjectionResult(resultCode, resultData);
            recorder.createProjection();
            recorder.startRecording();
            // Goes foreground only after recording has actually started.
            startForeground(87987, buildNotification(2).build());
            helper.onRecordingStarted(this);
        } else {
            Toast.makeText(this, "resultCode is error or data is null", Toast.LENGTH_LONG).show();
        }
    }
}

package com.calnodex.edgeaction.view.edge_screen_recorder.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.s.NotificationChannels;
import com.calnodex.edgeaction.s.StandardNotification;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScreenRecorder;

public class ServiceRecord extends Service {

    private ScreenRecorder recorder;
    private RecordServiceHelper helper;
    private int resultCode;
    private Intent resultData;

    public ServiceRecord() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The recorder is created once per service instance; each start command reuses it.
        initRecorder();
    }

    @Override
    public void onDestroy() {
        releaseRecorder();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        readExtras(intent);
        startRecording();
        // START_STICKY can make the system restart the service with a null intent, which
        // readExtras does not guard against.
        return START_STICKY;
    }

    private void readExtras(Intent intent) {
        // Each extra is read only when present, so a restart without extras keeps the earlier
        // values.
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

    private NotificationCompat.Builder buildNotification() {
        StandardNotification standardNotification = new StandardNotification(2);
        standardNotification.smallIcon = R.drawable.ic_notification;
        standardNotification.title = "Screen recording";
        standardNotification.text = "Tap to open app";
        // Must match the id given to startForeground.
        standardNotification.foregroundId = 87987L;
        Intent notificationIntent = new Intent(this, MainScene.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with UPDATE_CURRENT replaces the extras of any earlier pending intent for
        // the same activity.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return standardNotification.buildNotification(this, NotificationChannels.getChannelId(standardNotification.getNotificationId()), notificationPendingIntent);
    }

    public void startRecording() {
        // When preparation fails, nothing starts and the service keeps running without a
        // notification.
        if (!recorder.prepareRecorder()) {
            Toast.makeText(this, "Can't init recorder", Toast.LENGTH_LONG).show();
            return;
        }
        // -1 is Activity.RESULT_OK of the projection permission request
        if (resultCode == -1 && resultData != null) {
            recorder.setProjectionResult(resultCode, resultData);
            recorder.createProjection();
            recorder.startRecording();
            // The service goes to the foreground only after recording has started.
            startForeground(87987, buildNotification().build());
            helper.onRecordingStarted(this);
        } else {
            Toast.makeText(this, "resultCode is error or data is null", Toast.LENGTH_LONG).show();
        }
    }
}

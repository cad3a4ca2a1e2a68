/*
 * Reads the alarm id, logs it and forwards it to AlarmActivity under the same extra key.
 */
package com.calnodex.edgeaction.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.ui.edge_setting_alarm.alarm_activity.AlarmActivity;
import com.calnodex.edgeaction.util.Logger;

/**
 * Receives the broadcast AlarmScheduler sets for an alarm and opens the ringing screen for the
 * alarm id it carries.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks a broadcast that arrived without the extra, and it is passed on unchanged.
        long alarmId = intent.getLongExtra("key_alarm_id", -1L);
        Logger.logInfo("Alarm " + alarmId + " fired");
        Intent alarmIntent = new Intent(context, AlarmActivity.class);
        // A receiver's context is not an activity, so NEW_TASK is required to start one.
        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        alarmIntent.putExtra("key_alarm_id", alarmId);
        context.startActivity(alarmIntent);
    }
}

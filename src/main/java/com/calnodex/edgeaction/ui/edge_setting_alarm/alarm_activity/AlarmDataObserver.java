/*
 * Forwards each alarm record emitted by the observed LiveData to AlarmActivity, which reschedules
 * it and either closes or shows it with sound and vibration.
 */
package com.calnodex.edgeaction.ui.edge_setting_alarm.alarm_activity;

import androidx.lifecycle.Observer;

import com.calnodex.edgeaction.database.entity.Alarm;

public final class AlarmDataObserver implements Observer {

    private final AlarmActivity activity;

    public AlarmDataObserver(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Alarm alarm = (Alarm) o;
        AlarmActivity.onAlarmChanged(this.activity, alarm);
    }
}

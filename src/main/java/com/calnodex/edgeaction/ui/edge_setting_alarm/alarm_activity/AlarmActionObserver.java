/*
 * Forwards each value emitted on the action LiveData to AlarmActivity, casting it to Integer so
 * the activity can dismiss or snooze.
 */
package com.calnodex.edgeaction.ui.edge_setting_alarm.alarm_activity;

import androidx.lifecycle.Observer;

public final class AlarmActionObserver implements Observer {
    private final AlarmActivity activity;

    public AlarmActionObserver(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Integer action = (Integer) o;
        AlarmActivity.onActionChanged(this.activity, action);
    }
}

/*
 * Forwards each Alarm posted on the edit-click event to AlarmSettingFragment, which opens
 * AddAlarmActivity with that alarm's id to edit it.
 */
package com.calnodex.edgeaction.alarm.setting;

import androidx.lifecycle.Observer;

import com.calnodex.edgeaction.database.entity.Alarm;

public final class AlarmEditObserver implements Observer {
    private final AlarmSettingFragment fragment;

    public AlarmEditObserver(AlarmSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AlarmSettingFragment.dispatchEditClick(this.fragment, (Alarm) obj);
    }
}

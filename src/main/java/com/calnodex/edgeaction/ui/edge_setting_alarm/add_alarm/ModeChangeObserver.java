/*
 * LiveData observer that casts each value to Integer and passes it to
 * AddAlarmFragment.onModeChanged, which handles the fragment's mode codes.
 */
package com.calnodex.edgeaction.ui.edge_setting_alarm.add_alarm;

import androidx.lifecycle.Observer;

public final class ModeChangeObserver implements Observer
{
    private final AddAlarmFragment fragment;

    public ModeChangeObserver(final AddAlarmFragment alarmEditFragment) {
        this.fragment = alarmEditFragment;
    }

    @Override
    public final void onChanged(final Object o) {
        AddAlarmFragment.onModeChanged(this.fragment, (Integer) o);
    }
}

/*
 * LiveData observer that casts each value to Alarm and passes it to
 * AddAlarmFragment.onEntryChanged, which loads it into the form; a value of any other type fails
 * the cast.
 */
package com.calnodex.edgeaction.ui.edge_setting_alarm.add_alarm;

import androidx.lifecycle.Observer;

import com.calnodex.edgeaction.database.entity.Alarm;

public final class EntryChangeObserver implements Observer {
    private final AddAlarmFragment fragment;

    public EntryChangeObserver(AddAlarmFragment alarmEditFragment) {
        this.fragment = alarmEditFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AddAlarmFragment.onEntryChanged(this.fragment, (Alarm) obj);
    }
}

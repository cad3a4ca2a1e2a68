/*
 * Forwards each value posted on the add-click event to AlarmSettingFragment, cast to Integer; the
 * fragment opens the add screen for 0.
 */
package com.calnodex.edgeaction.alarm.setting;

import androidx.lifecycle.Observer;

public final class AddClickObserver implements Observer {
    private final AlarmSettingFragment fragment;

    public AddClickObserver(AlarmSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AlarmSettingFragment.dispatchAddClick(this.fragment, (Integer) obj);
    }
}

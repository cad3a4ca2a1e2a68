/*
 * Edits the fields of the held SettingState in place, so the object given to setSnoozeSetting
 * reflects every change. The radio handlers store the checked id straight as interval or repeat
 * count, relying on the sheet giving each button its value as id. Only the enabled switch and
 * setSnoozeSetting notify bindings.
 */
package com.calnodex.edgeaction.alarm.setting.snooze;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;

import com.calnodex.edgeaction.database.model.SettingState;

public class SnoozeViewModel extends BaseObservable {

    public SettingState snoozeSetting;

    public MutableLiveData<Integer> confirmClickEvent = new MutableLiveData<>();
    public void onEnabledChanged(CompoundButton button, boolean checked) {
        snoozeSetting.enabled = checked;
        notifyPropertyChanged(47);
    }
    public void onIntervalChanged (RadioGroup group, int checkedId) {
        snoozeSetting.interval = checkedId;
    }

    public void onRepeatChanged (RadioGroup group, int checkedId) {
        snoozeSetting.repeatCount = checkedId;
    }

    public void setSnoozeSetting (SettingState snoozeSetting) {
        this.snoozeSetting = snoozeSetting;
        notifyPropertyChanged(47);
    }

    public SettingState getSnoozeSetting() {
        return snoozeSetting;
    }
}

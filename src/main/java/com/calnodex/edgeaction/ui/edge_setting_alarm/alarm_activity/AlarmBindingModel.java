/*
 * Observable model bound to the alarm layout: it holds the alarm being shown and turns the dismiss
 * and snooze clicks into action codes on actionLiveData.
 */
package com.calnodex.edgeaction.ui.edge_setting_alarm.alarm_activity;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;

import com.calnodex.edgeaction.database.entity.Alarm;

public class AlarmBindingModel extends BaseObservable {

    public Alarm alarm;
    /**
     * Observed by AlarmActivity through AlarmActionObserver.
     */
    public MutableLiveData<Integer> actionLiveData = new MutableLiveData<>();



    public void onSnoozeClick(View view) {
        // Code 1 makes AlarmActivity schedule a snooze and close.
        actionLiveData.setValue(1);
    }

    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
        notifyPropertyChanged(1);
    }

    public Alarm getAlarm(){
        return this.alarm;
    }

    public void onDismissClick(View view) {
        // Code 0 makes AlarmActivity only close.
        actionLiveData.setValue(0);
    }

}

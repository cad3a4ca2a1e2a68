/*
 * Holds the alarm screens' shared state as one lazily created instance: a LiveData that signals
 * add-button taps, an item adapter, and the current alarm list, whose setter notifies bound views.
 */
package com.calnodex.edgeaction.feature.alarm;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;

import com.calnodex.edgeaction.adapter2.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlarmViewModel extends BaseObservable {
  private static AlarmViewModel instance;
  public MutableLiveData<Integer> addClick = new MutableLiveData<>();
  public ItemAdapter alarmState = new ItemAdapter(46);
  public List alarms = new ArrayList<>();

  private AlarmViewModel() {
  }

  /**
   * Created on the first call and reused afterwards, so every page that calls it shares the same
   * list and click LiveData.
   */
  public static AlarmViewModel getInstance() {
    if (instance == null) {
      instance = new AlarmViewModel();
    }
    return instance;
  }

  public void onAddClick(View view) {
    // The posted 0 is the only value MainAlarmPage acts on; setValue must run on the main thread.
    addClick.setValue(0);
  }

  public void setAlarms(List alarms) {
    this.alarms = alarms;
    notifyPropertyChanged(2);
  }

  public List getAlarms() {
    return alarms;
  }
}

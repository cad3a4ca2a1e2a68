/*
 * Inflates the main alarm layout, binds the shared AlarmViewModel, and subscribes forever to two
 * LiveData sources. Add-button taps reach handleAddClick through AlarmClickObserver, which sends a
 * command and opens the add-alarm activity in its callback. Record lists from RecordViewModel
 * reach updateAlarms through AlarmListObserver and are stored in the view model. onCreateView must
 * run before onDestroy, since onDestroy removes both observers from fields set there.
 */
package com.calnodex.edgeaction.feature.alarm.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.AccountBindingBase;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.viewmodel.RecordViewModel;
import com.calnodex.edgeaction.feature.alarm.AlarmViewModel;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.ui.edge_setting_alarm.add_alarm.AddAlarmActivity;
import com.calnodex.edgeaction.util.AppUtils;

import java.util.List;

public class MainAlarmPage extends PermissionPage {
  private AlarmViewModel alarmModel;
  private RecordViewModel repository;
  private AccountBindingBase binding;

  public MainAlarmPage(Context context) {
    super(context);
  }

  /**
   * Held in a field so the same instance can be passed to removeObserver in onDestroy.
   */
  private Observer<Integer> addClickObserver = new AlarmClickObserver(this);

  private Observer<List<Alarm>> alarmsObserver = new AlarmListObserver(this);

  private LiveData<List<Alarm>> alarmLiveData;

  public static void dispatchAddClick(MainAlarmPage mainAlarmPage,
      Integer num) {
    mainAlarmPage.handleAddClick(num);
  }

  public static void dispatchAlarms(MainAlarmPage mainAlarmPage,
      List list) {
    mainAlarmPage.updateAlarms(list);
  }

  private void handleAddClick(Integer num) {
    // Only 0 is handled, the value onAddClick posts; other values are ignored.
    if (num == 0) {
      appComponents.sendCommand(0,
          new ActionCallback() {
            @Override
            public void onAction() {
              // The page holds a plain Context, which may not be an activity; starting an activity
              // from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
              Intent intent = new Intent(getContext(), AddAlarmActivity.class);
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              AppUtils.startActivityWithSlideAnimation(getContext(), intent);
            }
          });
    }
  }

  private void updateAlarms(List<Alarm> alarms) {
    alarmModel.setAlarms(alarms);
  }

  @Override
  public View onCreateView(ViewGroup container) {
    binding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.main_alarm, container, false);
    initModel();
    registerListeners();
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    // Both observers were added with observeForever, which has no lifecycle owner, so they stay
    // attached until removed here.
    alarmLiveData.removeObserver(alarmsObserver);
    alarmModel.addClick.removeObserver(addClickObserver);
  }

  @Override
  public String permissionRationale() {
    return null;
  }

  @Override
  public int requestCode() {
    return 0;
  }

  @Override
  public String[] requiredPermissions() {
    return new String[0];
  }

  public void initModel() {
    alarmModel = AlarmViewModel.getInstance();
    repository = new RecordViewModel(App.getInstance());

    binding.setAccountInfo(alarmModel);
  }

  public void registerListeners() {
    alarmModel.addClick.observeForever(addClickObserver);
    // Kept in a field so onDestroy detaches from this same LiveData instance.
    alarmLiveData = repository.getAllRecords();
    alarmLiveData.observeForever(alarmsObserver);
  }
}

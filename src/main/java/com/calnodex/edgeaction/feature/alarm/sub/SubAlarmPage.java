/*
 * Inflates the secondary alarm layout and binds it to the same AlarmViewModel instance that
 * MainAlarmPage fills, so both show one shared state. It registers no listeners and its onDestroy
 * does nothing, so it holds nothing to release.
 */
package com.calnodex.edgeaction.feature.alarm.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.ConnectBinding;
import com.calnodex.edgeaction.feature.alarm.AlarmViewModel;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.util.AppUtils;

public class SubAlarmPage extends AdPage {
  private ConnectBinding binding;
  private AlarmViewModel alarmModel;

  public SubAlarmPage(Context context) {
    super(context);
  }

  @Override
  public View onCreateView(ViewGroup container) {
    binding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.sub_alarm, container, false);

    initModel();
    registerListeners();

    return binding.getRoot();
  }

  @Override
  public void onDestroy() {

  }

  @Override
  public String title() {
    return AppUtils.getString(R.string.sub_title_alarm_edge);
  }

  public void initModel() {
    // Because this is the shared instance, lists stored through MainAlarmPage's setAlarms reach
    // this binding as well.
    alarmModel = AlarmViewModel.getInstance();
    binding.setConnectModel(alarmModel);
  }

  public void registerListeners() {

  }
}

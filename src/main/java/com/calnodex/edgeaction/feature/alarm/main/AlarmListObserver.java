/*
 * Forwards each list emitted by the records LiveData to its page, which stores it in the shared
 * alarm view model.
 */
package com.calnodex.edgeaction.feature.alarm.main;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AlarmListObserver implements Observer {
  private final MainAlarmPage page;

  public AlarmListObserver(MainAlarmPage mainAlarmPage) {
    this.page = mainAlarmPage;
  }

  @Override
  public final void onChanged(Object obj) {
    MainAlarmPage.dispatchAlarms(this.page, (List) obj);
  }
}

/*
 * Forwards each value of the add-click LiveData, cast to Integer, to its page's handler.
 */
package com.calnodex.edgeaction.feature.alarm.main;

import androidx.lifecycle.Observer;

public final class AlarmClickObserver implements Observer {
  private final MainAlarmPage page;

  public AlarmClickObserver(MainAlarmPage mainAlarmPage) {
    this.page = mainAlarmPage;
  }

  @Override
  public final void onChanged(Object obj) {
    MainAlarmPage.dispatchAddClick(this.page, (Integer) obj);
  }
}

/*
 * Forwards each Integer value emitted by the LiveData it observes to
 * GCalendarSettingFragment.handlePermissionRequest for the fragment it was built with.
 */
package com.calnodex.edgeaction.calendarsetting;

import androidx.lifecycle.Observer;

public final class CalendarPermissionObserver implements Observer {
  private final GCalendarSettingFragment fragment;

  public CalendarPermissionObserver(GCalendarSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object p1) {
    GCalendarSettingFragment.handlePermissionRequest(this.fragment, (Integer) p1);
  }
}

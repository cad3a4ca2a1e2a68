/*
 * Assigns the calendar list and its progress layout on PlannerSettingFragment by view id; unbind
 * leaves both fields set.
 */
package com.calnodex.edgeaction.ui.edge_setting_planner;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class PlannerSettingFragment_ViewBinding implements Unbinder {
  private PlannerSettingFragment target;

  public PlannerSettingFragment_ViewBinding(PlannerSettingFragment target, View source) {
    this.target = target;

    // Either lookup throws when its view is absent or of a different type, naming the field in the
    // message.
    target.mRvCalendar = Utils.findRequiredViewAsType(source, R.id.rvCalendar, "field 'mRvCalendar'", RecyclerView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", ProgressFrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}

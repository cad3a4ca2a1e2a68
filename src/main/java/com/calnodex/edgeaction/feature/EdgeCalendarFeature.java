/*
 * Supplies GcalendarView for the main area and SubGcalendarView for the sub area, built lazily
 * once per instance by EdgeFeature. Settings are enabled, and a tap on the settings button, after
 * the command sender runs its callback, opens EdgeSettingScene with edge id 5.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_gcalendar.main.GcalendarView;
import com.calnodex.edgeaction.view.edge_gcalendar.sub.SubGcalendarView;

public class EdgeCalendarFeature extends EdgeFeature {
  public EdgeCalendarFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new GcalendarView(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new SubGcalendarView(getContext());
  }

  @Override public void openSettings() {
    Intent intent = new Intent(context, EdgeSettingScene.class);
    // Lets the launch succeed from a non-Activity Context, which Android otherwise refuses.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("EDGE_ID_KEY", 5);
    AppUtils.startActivityWithSlideAnimation(context, intent);
  }
}

/*
 * Supplies EdgeWorldClockMain for the main area and SubWorldClockPage for the sub area, each built
 * once per instance by EdgeFeature. Unlike the other panels, its settings tap opens TimezoneScene
 * directly and passes no EDGE_ID_KEY extra.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.feature.worldclock.sub.SubWorldClockPage;
import com.calnodex.edgeaction.ui.edge_setting_world_clock.TimezoneScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_worldclock.main.EdgeWorldClockMain;

public class EdgeWorldClockFeature extends EdgeFeature {
  public EdgeWorldClockFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new EdgeWorldClockMain(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new SubWorldClockPage(getContext());
  }

  @Override public void openSettings() {
    Intent intent = new Intent(context, TimezoneScene.class);
    // Android needs this flag to start an activity from a Context that is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    AppUtils.startActivityWithSlideAnimation(context, intent);
  }
}

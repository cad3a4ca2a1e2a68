/*
 * Plugs EdgeCompassMain and EdgeCompassSub into EdgeFeature as the main and sub presenters.
 * EdgeFeature builds each once, on the first createView, creating the main page first and then
 * linking the sub page to it through setPermissionPage; the settings tap reaches openSettings only
 * after the command sender runs its callback.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_compass.main.EdgeCompassMain;
import com.calnodex.edgeaction.view.edge_compass.sub.EdgeCompassSub;

/**
 * Compass panel; its settings button opens the compass settings (edge id 22).
 */
public class EdgeCompassFeature extends EdgeFeature {
  public EdgeCompassFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new EdgeCompassMain(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new EdgeCompassSub(getContext());
  }

  @Override public void openSettings() {
    Intent intent = new Intent(context, EdgeSettingScene.class);
    // Android requires a new task when the starting Context is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("EDGE_ID_KEY", 22);
    AppUtils.startActivityWithSlideAnimation(context, intent);
  }
}

/*
 * Supplies MainWeatherPage and SubWeatherPage as this panel's main and sub presenters, which
 * EdgeFeature creates lazily on the first createView and links together. The settings button stays
 * visible, and once EdgeFeature's command sender runs the tap callback, openSettings starts
 * EdgeSettingScene with edge id 12.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.feature.weather.main.MainWeatherPage;
import com.calnodex.edgeaction.feature.weather.sub.SubWeatherPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;

public class Edge12Feature extends EdgeFeature {
  public Edge12Feature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new MainWeatherPage(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new SubWeatherPage(getContext());
  }

  @Override public void openSettings() {
    Intent intent = new Intent(context, EdgeSettingScene.class);
    // Needed because Android refuses to start an activity from a non-Activity Context without a
    // new task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("EDGE_ID_KEY", 12);
    AppUtils.startActivityWithSlideAnimation(context, intent);
  }
}

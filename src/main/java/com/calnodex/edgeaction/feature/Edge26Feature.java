/*
 * Supplies MainAlarmPage and SubAlarmPage as the main and sub presenters, created once each when
 * EdgeFeature first builds the container view. Settings are enabled, and a tap on the settings
 * button ends in openSettings, which launches EdgeSettingScene carrying edge id 26.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.alarm.main.MainAlarmPage;
import com.calnodex.edgeaction.feature.alarm.sub.SubAlarmPage;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;

public class Edge26Feature extends EdgeFeature {
  public Edge26Feature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new MainAlarmPage(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new SubAlarmPage(getContext());
  }

  @Override public void openSettings() {
    Intent intent = new Intent(context, EdgeSettingScene.class);
    // Required by Android when the launching Context may not be an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("EDGE_ID_KEY", 26);
    AppUtils.startActivityWithSlideAnimation(context, intent);
  }
}

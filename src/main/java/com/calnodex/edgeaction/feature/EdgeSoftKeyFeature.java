/*
 * Supplies EdgeSoftKeyMain for the main area and VirtualKeySubPage for the sub area, built lazily
 * once each by EdgeFeature, the sub page linked to the main one. Settings are enabled, and a
 * settings tap ends in openSettings, which starts EdgeSettingScene with edge id 4.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.y.virtualkey.VirtualKeySubPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_softkey.main.EdgeSoftKeyMain;

public class EdgeSoftKeyFeature extends EdgeFeature {
  public EdgeSoftKeyFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new EdgeSoftKeyMain(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new VirtualKeySubPage(getContext());
  }

  @Override public void openSettings() {
    Intent intent = new Intent(context, EdgeSettingScene.class);
    // Android needs a new task to start an activity from a Context that is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("EDGE_ID_KEY", 4);
    AppUtils.startActivityWithSlideAnimation(context, intent);
  }
}

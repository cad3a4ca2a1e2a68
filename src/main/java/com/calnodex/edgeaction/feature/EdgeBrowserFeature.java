/*
 * Supplies EdgeBrowserMain for the main area and SubBrowserPage for the sub area, which
 * EdgeFeature creates once per instance on the first createView. The settings button is visible,
 * and a tap routed through the command sender calls openSettings, which starts EdgeSettingScene
 * with edge id 20.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.browser.sub.SubBrowserPage;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_browser.main.EdgeBrowserMain;

public class EdgeBrowserFeature extends EdgeFeature {
  public EdgeBrowserFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new EdgeBrowserMain(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new SubBrowserPage(getContext());
  }

  @Override public void openSettings() {
    Intent intent = new Intent(context, EdgeSettingScene.class);
    // Android needs this flag to start an activity from a Context that is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("EDGE_ID_KEY", 20);
    AppUtils.startActivityWithSlideAnimation(context, intent);
  }
}

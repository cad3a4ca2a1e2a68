/*
 * Supplies EdgeShortcutMain and ShortcutSubPage as the main and sub presenters, each created once
 * per instance on the first createView. The settings button stays visible, and after the command
 * sender runs the tap callback, openSettings starts EdgeSettingScene with edge id 18.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.y.shortcut.ShortcutSubPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_shortcut.main.EdgeShortcutMain;

public class EdgeShortcutFeature extends EdgeFeature {
  public EdgeShortcutFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new EdgeShortcutMain(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new ShortcutSubPage(getContext());
  }

  @Override public void openSettings() {
    Intent intent = new Intent(context, EdgeSettingScene.class);
    // Lets the launch work from a non-Activity Context, which Android otherwise rejects.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("EDGE_ID_KEY", 18);
    AppUtils.startActivityWithSlideAnimation(context, intent);
  }
}

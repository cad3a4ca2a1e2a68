/*
 * Supplies the recorder panel to EdgeFeature: CalnoDexRecorderMain fills the main area and
 * RecordSubPage the sub area, each built once per instance on the first createView. The settings
 * button stays visible, and a tap on it ends in openSettings, which starts EdgeSettingScene with
 * edge id 6 under EDGE_ID_KEY.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_screen_recorder.main.CalnoDexRecorderMain;
import com.calnodex.edgeaction.view.edge_screen_recorder.screenshot.RecordSubPage;

public class CalnoDexRecorderFeature extends EdgeFeature {
  public CalnoDexRecorderFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new CalnoDexRecorderMain(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new RecordSubPage(getContext());
  }

  @Override public void openSettings() {
    Intent intent = new Intent(context, EdgeSettingScene.class);
    // Android rejects starting an activity from a Context that is not an Activity unless this flag
    // is set, so the launch works whatever Context the panel holds.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("EDGE_ID_KEY", 6);
    AppUtils.startActivityWithSlideAnimation(context, intent);
  }
}

/*
 * Supplies EdgeVoiceMain for the main area and EdgeVoiceSub for the sub area, which EdgeFeature
 * creates once each on the first createView. Settings are enabled, and a tap on the settings
 * button, once the command sender runs its callback, starts EdgeSettingScene with edge id 21.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_voice.main.EdgeVoiceMain;
import com.calnodex.edgeaction.view.edge_voice.sub.EdgeVoiceSub;

public class EdgeVoiceFeature extends EdgeFeature {
  public EdgeVoiceFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new EdgeVoiceMain(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new EdgeVoiceSub(getContext());
  }

  @Override public void openSettings() {
    Intent intent = new Intent(context, EdgeSettingScene.class);
    // Required so the launch works when the held Context is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("EDGE_ID_KEY", 21);
    AppUtils.startActivityWithSlideAnimation(context, intent);
  }
}

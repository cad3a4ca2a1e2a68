/*
 * Supplies a contacts panel whose edge id is chosen by the caller. That id goes both to
 * EdgePeopleMain for the main area and to EdgeSettingScene under EDGE_ID_KEY when settings are
 * opened, so each instance configures the id it was built with; ContactSubView fills the sub area.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.sub.people.ContactSubView;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_people.main.EdgePeopleMain;

public class EdgePeopleFeature extends EdgeFeature {
  /**
   * Assigned once in the constructor and shared by createMainPresenter and openSettings.
   */
  private int edgeId;

  public EdgePeopleFeature(int edgeId, Context context) {
    super(context);
    this.edgeId = edgeId;
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new EdgePeopleMain(edgeId, getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new ContactSubView(getContext());
  }

  @Override public void openSettings() {
    Intent intent = new Intent(context, EdgeSettingScene.class);
    // Android requires this flag when the starting Context is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("EDGE_ID_KEY", edgeId);
    AppUtils.startActivityWithSlideAnimation(context, intent);
  }
}

/*
 * Sends toolbar navigation clicks to the group screen, which finishes the activity.
 */
package com.calnodex.edgeaction.ui.edge_setting_other;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
  private final GroupSettingScene scene;

  public FinishClickListener(GroupSettingScene scene) {
    this.scene = scene;
  }

  @Override
  public final void onClick(View view) {
    scene.onBackClicked(view);
  }
}

/*
 * Passes each SaveRequest posted to the view model's save event to the group screen, which checks
 * it and stores it.
 */
package com.calnodex.edgeaction.ui.edge_setting_other;

import androidx.lifecycle.Observer;

public final class SaveRequestObserver implements Observer {
  private final GroupSettingScene scene;

  public SaveRequestObserver(GroupSettingScene scene) {
    this.scene = scene;
  }

  @Override
  public final void onChanged(Object value) {
    GroupSettingScene.handleSaveRequest(scene, (GroupViewModel.SaveRequest) value);
  }
}

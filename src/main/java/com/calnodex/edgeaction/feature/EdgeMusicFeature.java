/*
 * Supplies the music panel: EdgeMusicMain in the main area and EdgeMusicSub in the sub area.
 * hasSettings returns false, so EdgeFeature hides the settings button.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.view.edge_music.main.EdgeMusicMain;
import com.calnodex.edgeaction.view.edge_music.sub.EdgeMusicSub;

public class EdgeMusicFeature extends EdgeFeature {
  public EdgeMusicFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return false;
  }

  @Override public PermissionPage createMainPresenter() {
    return new EdgeMusicMain(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new EdgeMusicSub(getContext());
  }

  /**
   * Empty, so the click listener EdgeFeature still sets on the hidden button does nothing.
   */
  @Override public void openSettings() {
  }
}

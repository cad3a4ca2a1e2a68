/*
 * Supplies SpotifyPanel for the main area and SpotifySubPanel for the sub area. hasSettings
 * returns false, so EdgeFeature keeps the settings button invisible.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.view.edge_new_spotify.main.SpotifyPanel;
import com.calnodex.edgeaction.view.edge_new_spotify.sub.SpotifySubPanel;

public class EdgeSpotifyFeature extends EdgeFeature {
  public EdgeSpotifyFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return false;
  }

  @Override public PermissionPage createMainPresenter() {
    return new SpotifyPanel(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new SpotifySubPanel(getContext());
  }

  /**
   * Left empty; a call from the listener still attached to the hidden settings button does
   * nothing.
   */
  @Override public void openSettings() {
  }
}

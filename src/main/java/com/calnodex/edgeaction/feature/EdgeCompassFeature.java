package com.calnodex.edgeaction.feature;

import android.content.Context;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.view.edge_compass.main.EdgeCompassMain;
import com.calnodex.edgeaction.view.edge_compass.sub.EdgeCompassSub;

/**
 * Compass panel. The settings button is shown, but clicking it does nothing.
 */
public class EdgeCompassFeature extends EdgeFeature {
  public EdgeCompassFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return true;
  }

  @Override public PermissionPage createMainPresenter() {
    return new EdgeCompassMain(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new EdgeCompassSub(getContext());
  }

  /**
   * Empty, even though hasSettings returns true, so clicking the visible button opens nothing.
   */
  @Override public void openSettings() {
  }
}

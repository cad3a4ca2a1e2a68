/*
 * Looks up the splash layout's ad container and timer button and assigns them to the scene's
 * fields; findRequiredViewAsType throws when a view is missing or has another type, naming the
 * field.
 */
package com.calnodex.edgeaction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the ad container and the timer button of the splash layout.
 */
public class EdgeLauncherScene_ViewBinding implements Unbinder {
  private EdgeLauncherScene scene;

  public EdgeLauncherScene_ViewBinding(EdgeLauncherScene scene, View view) {
    this.scene = scene;
    scene.mAdViewContainer = Utils.findRequiredViewAsType(view, R.id.adContainer, "field 'mAdViewContainer'",
        ViewGroup.class);
    scene.mTvTimer = Utils.findRequiredViewAsType(view, R.id.tvTimer, "field 'mTvTimer'", Button.class);
  }

  @Override
  public void unbind() {
  }
}

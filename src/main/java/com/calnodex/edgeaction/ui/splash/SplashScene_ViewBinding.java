package com.calnodex.edgeaction.ui.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

/**
 * Binds the ad container and the timer button of the splash layout.
 */
public class SplashScene_ViewBinding implements Unbinder {
  private SplashScene scene;

  public SplashScene_ViewBinding(SplashScene scene, View view) {
    this.scene = scene;
    scene.mAdViewContainer = Utils.findRequiredViewAsType(view, R.id.adContainer, "field 'mAdViewContainer'",
        ViewGroup.class);
    scene.mTvTimer = Utils.findRequiredViewAsType(view, R.id.tvTimer, "field 'mTvTimer'", Button.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Raw-typed observer that casts each selected-tab value to Integer and has the scene re-query
 * purchases.
 */
package com.calnodex.edgeaction.ui.shopping;

import androidx.lifecycle.Observer;

public final class TabObserver implements Observer {
  private final ShoppingScene scene;

  public TabObserver(ShoppingScene scene) {
    this.scene = scene;
  }

  @Override
  public final void onChanged(Object t) {
    ShoppingScene.onRefreshRequested(scene, (Integer) t);
  }
}

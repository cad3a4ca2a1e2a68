/*
 * Raw-typed LiveData observer that casts each value to SkuDetails and passes it to the scene's
 * handlePurchase to start the purchase flow.
 */
package com.calnodex.edgeaction.ui.shopping;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

public final class PurchaseObserver implements Observer {
  private final ShoppingScene scene;

  public PurchaseObserver(ShoppingScene scene) {
    this.scene = scene;
  }

  @Override
  public final void onChanged(Object t) {
    scene.handlePurchase((SkuDetails) t);
  }
}

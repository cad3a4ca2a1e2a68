/*
 * Hands each SkuDetails emitted by the shopping view model's purchase LiveData to
 * MainScene.handlePurchase, which starts the purchase flow when billing is set up.
 */
package com.calnodex.edgeaction.ui.setting;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;

public final class PurchaseObserver implements Observer {

    private final MainScene mainScene;

    public PurchaseObserver(MainScene mainScene) {
        this.mainScene = mainScene;
    }

    @Override
    public final void onChanged(Object p1) {
        mainScene.handlePurchase((SkuDetails) p1);
    }

}

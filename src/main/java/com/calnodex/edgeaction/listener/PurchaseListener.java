package com.calnodex.edgeaction.listener;

import com.android.billingclient.api.j;

/**
 * Receives a completed purchase as the billing library's j object.
 */
public interface PurchaseListener {
    void onPurchase(j purchase);
}

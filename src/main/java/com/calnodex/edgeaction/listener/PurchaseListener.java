package com.calnodex.edgeaction.listener;

import com.android.billingclient.api.SkuDetails;

/**
 * Receives the store item to buy as the billing library's SkuDetails.
 */
public interface PurchaseListener {
    void onPurchase(SkuDetails purchase);
}

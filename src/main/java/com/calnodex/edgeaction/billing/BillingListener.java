/*
 * Callback contract through which billing reports connection success, failure codes and successful
 * purchase lists.
 */
package com.calnodex.edgeaction.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingListener {

    void onBillingError(int responseCode);
    void onBillingConnected();
    void onPurchasesUpdated(List<Purchase> purchases);
}

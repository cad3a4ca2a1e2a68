/*
 * Wraps a Google Play BillingClient whose connection starts in the constructor, with this object
 * registered as the purchase listener. The connection callbacks set the shared connected flag.
 * Query, purchase and product-detail requests go through runWhenConnected, which runs them only
 * while that flag is true. Purchases from the purchase flow and from queryPurchases both pass
 * through onPurchasesUpdated and reach the BillingListener only with an OK code.
 */
package com.calnodex.edgeaction.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    private BillingClient billingClient;
    private BillingListener listener;
    /**
     * Written only by the startConnection callbacks: true after a setup result of OK, false after
     * failed setup or a disconnect.
     */
    private boolean connected = false;

    public BillingManager(Context context, BillingListener listener) {
        this.listener = listener;

        BillingClient.Builder builder = BillingClient.newBuilder(context);
        builder.setListener(this);
        builder.enablePendingPurchases();
        billingClient = builder.build();

        // Setup completes asynchronously, so connected stays false until onBillingSetupFinished
        // reports OK.
        startConnection();
    }

    /**
     * A successful inventory query goes into the same onPurchasesUpdated path the purchase flow
     * uses; any other response code is only logged and no listener is called.
     */
    private void handleInventoryResult(Purchase.PurchasesResult purchasesResult) {
        if (billingClient != null && purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d("BillingManager", "Query inventory was successful.");
            onPurchasesUpdated(purchasesResult.getBillingResult(), purchasesResult.getPurchasesList());
        } else {
            Log.w("BillingManager", "Billing client was null or result code (" + purchasesResult.getResponseCode()
                    + ") was bad – quitting");
        }
    }

    /**
     * When not connected it starts a new connection and the command is not kept, so callers must
     * repeat it after onBillingConnected.
     */
    private void runWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else {
            startConnection();
        }
    }

    /**
     * Always false, so queryPurchases takes the else branch and returns in-app purchases only.
     */
    private boolean isSubscriptionSupported() {
        return false;
    }

    public void queryPurchases() {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis();
                Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);

                // If there are subscriptions supported, we add subscription rows as well
                if (isSubscriptionSupported()) {

                    Purchase.PurchasesResult subscriptionResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    if (subscriptionResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Subscriptions are appended to the in-app list only when their own query
                        // succeeded.
                        result.getPurchasesList().addAll(subscriptionResult.getPurchasesList());
                    }
                } else {
                    result.getResponseCode();
                }

                handleInventoryResult(result);
            }
        });

    }

    /**
     * The purchase outcome arrives later through onPurchasesUpdated, since this object is the
     * client's registered purchase listener.
     */
    public void launchPurchaseFlow(Activity activity, final SkuDetails skuDetails) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails(skuDetails);
                BillingFlowParams params = builder.build();
                BillingResult result = billingClient.launchBillingFlow(activity, params);
            }
        });
    }

    /**
     * Only OK results reach the listener; any other code, such as a user cancellation, is dropped
     * here without a callback.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            listener.onPurchasesUpdated(purchases);
        }
    }

    /**
     * Sends an acknowledgement only for purchases in the PURCHASED state that are not yet
     * acknowledged; pending or already acknowledged ones are skipped.
     */
    public void acknowledgePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            AcknowledgePurchaseParams acknowledgePurchaseParams = builder.build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                }
            });
        }

    }

    /**
     * Requests in-app product details for the given ids and hands the library's result and list to
     * the caller's listener unchanged; like the other commands it is dropped when not connected.
     */
    public void querySkuDetails(final List<String> skuList, final SkuDetailsResponseListener listener) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
                builder.setSkusList(skuList);
                builder.setType(BillingClient.SkuType.INAPP);

                billingClient.querySkuDetailsAsync(builder.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        listener.onSkuDetailsResponse(billingResult, list);
                    }
                });
            }
        });
    }

    /**
     * Each call registers a new state listener whose callbacks update connected and notify the
     * BillingListener if one was given; callers can use it to reconnect after onBillingError.
     */
    public void startConnection() {
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is reported with the fixed code 100.
                connected = false;
                if (listener != null)
                    listener.onBillingError(100);
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    //success
                    connected = true;
                    if (listener != null)
                        listener.onBillingConnected();

                } else {
                    // Failed setup keeps commands gated off and passes the library's response code
                    // on.
                    connected = false;
                    if (listener != null)
                        listener.onBillingError(responseCode);
                }
            }
        });
    }

    public void endConnection() {
        billingClient.endConnection();
    }

}

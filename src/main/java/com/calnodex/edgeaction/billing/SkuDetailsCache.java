/*
 * Process-wide singleton holding product details keyed by product id, created eagerly when the
 * class loads.
 */
package com.calnodex.edgeaction.billing;

import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

public class SkuDetailsCache {

    private static final SkuDetailsCache INSTANCE = new SkuDetailsCache();
    private Map<String, SkuDetails> skuDetails;

    private SkuDetailsCache() {
        skuDetails = new HashMap<>();
    }

    public static SkuDetailsCache getInstance() {
        return INSTANCE;
    }

    /**
     * A repeated id replaces the earlier details.
     */
    public void putDetails(String sku, SkuDetails details) {
        skuDetails.put(sku, details);
    }
}

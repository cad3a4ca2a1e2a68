/*
 * Declares the record of bought SKUs and the premium test built on it, plus two long timer values
 * that callers store and read back unchanged.
 */
package com.calnodex.edgeaction.settings;

/**
 * The one premium source. It is fed by the billing path only: a SKU counts as owned after
 * purchase(sku), and a premium SKU unlocks every other one.
 */
public interface PurchaseStore {

    boolean isUnlocked(String sku);

    void purchase(String sku);

    boolean hasOtherSku(String sku);

    boolean removeAds();

    boolean isPremium();

    long getFlashTimer();

    void setFlashTimer(long time);

    long getFirstDayTimer();

    void setFirstDayTimer(long time);
}

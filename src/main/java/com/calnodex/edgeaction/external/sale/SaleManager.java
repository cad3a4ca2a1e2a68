/*
 * Singleton that, given a sale type, writes the current ResetClock time into the matching
 * PurchaseStore timer.
 */
package com.calnodex.edgeaction.external.sale;

import com.calnodex.edgeaction.data.ResetClock;
import com.calnodex.edgeaction.settings.PurchaseStore;
import com.calnodex.edgeaction.settings.PurchaseStoreImpl;

/**
 * Ends a sale when its alarm fires: the store's countdown of that sale stops at once.
 */
public class SaleManager {
    private static SaleManager instance;
    /**
     * Taken once, when the singleton is built.
     */
    private PurchaseStore store = PurchaseStoreImpl.getInstance();

    public static SaleManager getInstance() {
        if (instance == null) instance = new SaleManager();
        return instance;
    }

    /**
     * The first sale runs on the first-day timer and the big sale on the flash timer; the pro
     * sale has no timer of its own.
     */
    public void updateSale(SaleType saleType) {
        // NONE and PRO_SALE fall to default and leave the store untouched; a null saleType makes
        // the switch throw NullPointerException.
        switch (saleType) {
            case FIRST_SALE:
                store.setFirstDayTimer(ResetClock.now());
                break;
            case BIG_SALE:
                store.setFlashTimer(ResetClock.now());
                break;
            default:
                break;
        }
    }
}

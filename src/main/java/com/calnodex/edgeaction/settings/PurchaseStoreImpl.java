/*
 * Records purchases as one boolean per SKU, keyed "purchased_" plus the SKU, in the purchase_store
 * preferences file. isUnlocked, removeAds and isPremium all come down to isPurchased, so a single
 * premium flag makes every check true. Writes use apply, which returns before the disk write while
 * later reads of the same SharedPreferences already see the new value.
 */
package com.calnodex.edgeaction.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.billing.SkuCatalog;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.database.repository.ItemRepository;

import java.util.Arrays;

/**
 * Lazily created singleton over its own preferences file. Nothing is owned until the billing
 * path reports a purchase.
 */
public class PurchaseStoreImpl implements PurchaseStore {
    private static PurchaseStoreImpl instance;

    private PurchaseStoreImpl() {
    }

    public static synchronized PurchaseStoreImpl getInstance() {
        if (instance == null) instance = new PurchaseStoreImpl();
        return instance;
    }

    private SharedPreferences prefs() {
        // Fetched on each call; the separate file name keeps these flags apart from the main
        // PrefsStore keys.
        return App.getInstance().getSharedPreferences("purchase_store", Context.MODE_PRIVATE);
    }

    private boolean isPurchased(String sku) {
        return prefs().getBoolean("purchased_" + sku, false);
    }

    @Override
    public boolean isUnlocked(String sku) {
        return isPurchased(sku) || isPremium();
    }

    /**
     * Also unlocks the panel the SKU sells; a premium SKU unlocks every paid panel.
     */
    @Override
    public void purchase(String sku) {
        prefs().edit().putBoolean("purchased_" + sku, true).apply();
        // A premium SKU means every SKU in SkuCatalog.ALL_SKUS is handled; otherwise only the one
        // bought is.
        String[] skus = hasOtherSku(sku) ? SkuCatalog.ALL_SKUS : new String[]{sku};
        for (String item : skus) {
            int edgeId = ColorEntry.idFromSku(item);
            // A 0 from idFromSku is skipped; any other id has its entry deleted through
            // ItemRepository.
            if (edgeId != 0) ItemRepository.getInstance().deleteById(edgeId);
        }
    }

    /**
     * A premium SKU stands for every other item of the store.
     */
    @Override
    public boolean hasOtherSku(String sku) {
        // Builds a list from the array on each call and searches PREMIUM_SKUS linearly.
        return Arrays.asList(SkuCatalog.PREMIUM_SKUS).contains(sku);
    }

    @Override
    public boolean removeAds() {
        return isUnlocked("sku_remove_ad");
    }

    @Override
    public boolean isPremium() {
        // Any one purchased premium SKU is enough; with none stored the loop finishes and returns
        // false.
        for (String sku : SkuCatalog.PREMIUM_SKUS) {
            if (isPurchased(sku)) return true;
        }
        return false;
    }

    @Override
    public long getFlashTimer() {
        // Returns 0 until setFlashTimer has stored a value.
        return prefs().getLong("flash_timer", 0);
    }

    @Override
    public void setFlashTimer(long time) {
        prefs().edit().putLong("flash_timer", time).apply();
    }

    @Override
    public long getFirstDayTimer() {
        // Returns 0 until setFirstDayTimer has stored a value.
        return prefs().getLong("first_day_timer", 0);
    }

    @Override
    public void setFirstDayTimer(long time) {
        prefs().edit().putLong("first_day_timer", time).apply();
    }
}

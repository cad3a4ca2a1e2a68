/*
 * Reports whether any slot from index onward is non-null and ready, trying each later slot in
 * turn; premium users always get false.
 */
package com.welbenor.ads.base;

import core.base.app.AdConfig;

import com.welbenor.ads.base.slot.AdSlot;

public class AdAvailability {

    public static boolean hasReadyAd(int index, AdSlot... slots) {
        if (AdConfig.getInstance().isPremium()) return false;
        if (index >= slots.length) return false;
        if (!(slots[index] != null && slots[index].isReady())) return hasReadyAd(index + 1, slots);
        return true;
    }
}

/*
 * Base for ad slots: each reports readiness and shares the AdCache singleton.
 */
package com.welbenor.ads.base.slot;

import com.welbenor.ads.base.cache.AdCache;

public abstract class AdSlot {

    protected AdCache cache = AdCache.getInstance();

    public void release() {}

    public abstract boolean isReady();

}

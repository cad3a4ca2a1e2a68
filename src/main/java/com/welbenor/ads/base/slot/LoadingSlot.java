/*
 * Base for slots that load their own ad for one unit id. setup() runs inside the constructor, and
 * loadIfAllowed() calls load() only for non-premium users.
 */
package com.welbenor.ads.base.slot;

import android.content.Context;

import core.base.app.AdConfig;

public abstract class LoadingSlot {

    protected Context context;
    protected String unitId;

    public LoadingSlot(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
        setup();
    }

    public void loadIfAllowed() {
        if (!AdConfig.getInstance().isPremium()) {
            load();
        }
    }

    protected abstract void setup();
    protected abstract void load();

}

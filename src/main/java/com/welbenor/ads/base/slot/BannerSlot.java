/*
 * Base for banner slots, storing the context, a kind code and the FrameLayout container that
 * subclasses fill.
 */
package com.welbenor.ads.base.slot;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BannerSlot extends AdSlot {

    protected Context context;
    protected FrameLayout container;
    protected int type;

    public BannerSlot(Context context, int type, FrameLayout container) {
        this.context = context;
        this.type = type;
        this.container = container;
    }

}

/*
 * Casts each observed value to Boolean and passes it to the panel's onFullscreenChanged; other
 * types throw ClassCastException.
 */
package com.calnodex.edgeaction.test;

import androidx.lifecycle.Observer;

public final class BooleanObserver
        implements Observer {
    public BooleanObserver(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onChanged(Object obj) {
        screen.onFullscreenChanged((Boolean) obj);
    }
}

/*
 * Casts each observed value to Integer and passes it to the panel's onBackgroundTypeChanged; other
 * types throw ClassCastException.
 */
package com.calnodex.edgeaction.test;

import androidx.lifecycle.Observer;

public final class DurationObserver
        implements Observer {
    public DurationObserver(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onChanged(Object obj) {
        screen.onBackgroundTypeChanged((Integer) obj);
    }
}

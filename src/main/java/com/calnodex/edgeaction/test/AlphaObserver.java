/*
 * Casts each observed value to Float and hands it to the panel's onAlphaChanged; any other type
 * throws ClassCastException.
 */
package com.calnodex.edgeaction.test;

import androidx.lifecycle.Observer;

public final class AlphaObserver
        implements Observer {
    public AlphaObserver(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onChanged(Object obj) {
        screen.onAlphaChanged((Float) obj);
    }
}

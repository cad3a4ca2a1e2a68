package com.calnodex.edgeaction.test;

import androidx.lifecycle.Observer;

/**
 * Relays each new background blur value to the panel's forwardBackgroundBlur.
 */
public final class IntObserver
        implements Observer {
    public IntObserver(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onChanged(Object obj) {
        screen.forwardBackgroundBlur((Integer) obj);
    }
}

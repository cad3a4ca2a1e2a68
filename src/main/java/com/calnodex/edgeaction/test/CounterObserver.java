/*
 * Casts each observed value to Integer and passes it, with the panel, to EdgePanelView's static
 * forwardRoundCorner method.
 */
package com.calnodex.edgeaction.test;

import androidx.lifecycle.Observer;

public final class CounterObserver
        implements Observer {
    public CounterObserver(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onChanged(Object obj) {
        EdgePanelView.forwardRoundCorner(screen, (Integer) obj);
    }
}

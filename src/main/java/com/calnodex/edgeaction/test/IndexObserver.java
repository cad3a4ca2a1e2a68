/*
 * Casts each observed value to Integer and passes it, with the panel, to EdgePanelView's static
 * forwardEdgeWidth method.
 */
package com.calnodex.edgeaction.test;

import androidx.lifecycle.Observer;

public final class IndexObserver
        implements Observer {
    public IndexObserver(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onChanged(Object obj) {
        EdgePanelView.forwardEdgeWidth(screen, (Integer) obj);
    }
}

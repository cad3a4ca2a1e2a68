/*
 * Casts each observed value to Integer and passes it to the panel's onDisplayChanged; other types
 * throw ClassCastException.
 */
package com.calnodex.edgeaction.test;

import androidx.lifecycle.Observer;

public final class ModeObserver
        implements Observer {
    public ModeObserver(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onChanged(Object obj) {
        screen.onDisplayChanged((Integer) obj);
    }
}

/*
 * Casts each observed value to Integer and passes it to the panel's onThemeColorChanged; other
 * types throw ClassCastException.
 */
package com.calnodex.edgeaction.test;

import androidx.lifecycle.Observer;

public final class ValueObserver
        implements Observer {
    public ValueObserver(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onChanged(Object obj) {
        screen.onThemeColorChanged((Integer) obj);
    }
}

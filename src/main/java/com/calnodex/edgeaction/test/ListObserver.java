/*
 * Casts each observed value to a raw List and hands it to the panel's onEdgesLoaded; element types
 * are not checked.
 */
package com.calnodex.edgeaction.test;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver
        implements Observer {
    public ListObserver(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onChanged(Object obj) {
        screen.onEdgesLoaded((List) obj);
    }
}

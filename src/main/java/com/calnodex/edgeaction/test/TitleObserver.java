/*
 * Casts each observed value to String and passes it to the panel's onBackgroundChanged; a null
 * value passes through the cast.
 */
package com.calnodex.edgeaction.test;

import androidx.lifecycle.Observer;

public final class TitleObserver
        implements Observer {
    public TitleObserver(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onChanged(Object obj) {
        screen.onBackgroundChanged((String) obj);
    }
}

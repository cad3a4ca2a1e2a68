/*
 * Click listener that passes the clicked view to the panel's onOpenSettings, so any view can open
 * settings.
 */
package com.calnodex.edgeaction.test;

import android.view.View;

public final class ClickForwarder
        implements View.OnClickListener {
    public ClickForwarder(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onClick(View v) {
        screen.onOpenSettings(v);
    }
}

/*
 * Click listener that hands its panel and the clicked view to EdgePanelView's static
 * forwardNavClick method.
 */
package com.calnodex.edgeaction.test;

import android.view.View;

public final class ClickDelegate
        implements View.OnClickListener {
    public ClickDelegate(EdgePanelView edgePanelView) {
        screen = edgePanelView;
    }

    private final EdgePanelView screen;

    public final void onClick(View v) {
        EdgePanelView.forwardNavClick(screen, v);
    }
}

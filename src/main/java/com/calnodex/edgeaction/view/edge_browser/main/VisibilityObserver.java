/*
 * Forwards each LiveData value, cast to Boolean, to EdgeBrowserMain so it can switch its layout
 * manager.
 */
package com.calnodex.edgeaction.view.edge_browser.main;

import androidx.lifecycle.Observer;

public final class VisibilityObserver implements Observer {
    private final EdgeBrowserMain browser;

    public VisibilityObserver(EdgeBrowserMain browser) {
        this.browser = browser;
    }

    @Override
    public final void onChanged(Object o) {
        EdgeBrowserMain.onVisibilityChanged(browser, (Boolean) o);
    }
}

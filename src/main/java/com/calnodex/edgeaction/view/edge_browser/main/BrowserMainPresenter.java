/*
 * Presenter contract for the browser list; refresh reloads the items into the view.
 */
package com.calnodex.edgeaction.view.edge_browser.main;

import com.calnodex.edgeaction.base.Presenter;

public interface BrowserMainPresenter<V extends BrowserMainView> extends Presenter<V> {
    void refresh();
}

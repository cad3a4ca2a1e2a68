/*
 * Reads the browser entries from the BrowserSettings singleton, passing false, and hands them to
 * the attached view's showItems.
 */
package com.calnodex.edgeaction.view.edge_browser.main;

import com.calnodex.edgeaction.base.BasePresenter;
import com.calnodex.edgeaction.data.BrowserSettings;

public class BrowserMainPresenterImpl<V extends BrowserMainView> extends BasePresenter<V> implements BrowserMainPresenter<V> {

    @Override
    public void refresh() {
        getView().showItems(BrowserSettings.getInstance().getBrowsers(false));
    }
}

/*
 * View contract that receives the browser entries to display as items.
 */
package com.calnodex.edgeaction.view.edge_browser.main;

import com.calnodex.edgeaction.base.BaseView;

import java.util.List;

public interface BrowserMainView extends BaseView {
    void showItems(List<Object> browsers);
}

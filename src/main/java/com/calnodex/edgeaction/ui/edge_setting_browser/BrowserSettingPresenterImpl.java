/*
 * Reads both lists from the BrowserSettings singleton and hands them directly to the view from
 * getView(). The fragment calls attachView before either load.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser;

import com.calnodex.edgeaction.base.BasePresenter;
import com.calnodex.edgeaction.data.BrowserSettings;

public class BrowserSettingPresenterImpl<V extends BrowserSettingView> extends BasePresenter<V>
    implements BrowserSettingPresenter<V> {

  @Override public void loadBookmarks() {
    getView().showBookmarks(BrowserSettings.getInstance().getBrowsers(true));
  }

  @Override public void loadSampleBookmarks() {
    getView().showSampleBookmarks(BrowserSettings.getInstance().getDefaults());
  }
}

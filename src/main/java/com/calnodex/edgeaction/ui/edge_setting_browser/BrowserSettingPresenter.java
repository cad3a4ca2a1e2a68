/*
 * Presenter contract for the browser settings screen. Each load method pushes one list to the
 * attached view.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser;

import com.calnodex.edgeaction.base.Presenter;

public interface BrowserSettingPresenter<V extends BrowserSettingView> extends Presenter<V> {

  void loadBookmarks();

  void loadSampleBookmarks();
}

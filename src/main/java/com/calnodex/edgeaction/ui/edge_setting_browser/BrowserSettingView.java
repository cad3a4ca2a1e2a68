/*
 * View contract through which the presenter hands the screen its bookmark slots and its sample
 * bookmarks.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser;

import com.calnodex.edgeaction.base.BaseView;

import java.util.List;

public interface BrowserSettingView extends BaseView {

  void showBookmarks(List<Object> bookmarks);

  void showSampleBookmarks(List samples);
}

/*
 * Implemented by browser items, which BrowserSettingFragment refreshes after it saves bookmarks.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser;

public interface Refreshable {
  void refresh();
}

/*
 * Callback through which the add-bookmark sheet delivers a validated bookmark.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser;

import com.calnodex.edgeaction.pairs.TextPair;

public interface BookmarkAddListener {
  void onBookmarkAdded(TextPair item);
}

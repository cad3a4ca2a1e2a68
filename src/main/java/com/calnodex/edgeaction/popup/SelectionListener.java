/*
 * Single-method callback that delivers the FileItem a user has selected.
 */
package com.calnodex.edgeaction.popup;

import com.calnodex.edgeaction.storage.FileItem;

public interface SelectionListener {
  void onSelected(FileItem item);
}

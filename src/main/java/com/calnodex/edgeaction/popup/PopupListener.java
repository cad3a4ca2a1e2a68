/*
 * Callbacks the popups fire on confirmation, each carrying either a typed name, a chosen folder
 * path or the popup's FileItem.
 */
package com.calnodex.edgeaction.popup;

import com.calnodex.edgeaction.storage.FileItem;

public interface PopupListener {
  void onRename(String fileName);
  void onMove(FileItem item);
  void onCreateFolder(String fileName);
  void onCreateFile(String fileName);
  void onCopy(String fileName);
}

/*
 * Presenter contract for the shortcut view, adding one request that loads shortcuts.
 */
package com.calnodex.edgeaction.ui.edge_setting_shortcut;

import com.calnodex.edgeaction.base.Presenter;

public interface ShortcutPresenter<V extends ShortcutView> extends Presenter<V> {
  void loadShortcuts();
}

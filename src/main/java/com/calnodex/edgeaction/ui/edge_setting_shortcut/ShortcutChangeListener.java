/*
 * Callback that the shortcut settings screen invokes after saving shortcut slots.
 */
package com.calnodex.edgeaction.ui.edge_setting_shortcut;

public interface ShortcutChangeListener {
  void onShortcutChanged();
}

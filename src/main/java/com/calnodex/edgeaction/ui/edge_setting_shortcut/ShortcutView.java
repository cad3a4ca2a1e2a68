/*
 * View contract through which the presenter delivers loaded shortcut items.
 */
package com.calnodex.edgeaction.ui.edge_setting_shortcut;

import com.calnodex.edgeaction.base.BaseView;

import java.util.List;

public interface ShortcutView extends BaseView {
  void showShortcuts(List<Object> items);
}

/*
 * View contract that receives the shortcut list, which may be empty, for display.
 */
package com.calnodex.edgeaction.view.edge_shortcut.main;

import com.calnodex.edgeaction.base.BaseView;

import java.util.List;

public interface ShortcutMainView extends BaseView {
    void showShortcuts(List<Object> items);
}

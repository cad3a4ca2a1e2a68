/*
 * Presenter contract whose loadShortcuts refreshes the attached ShortcutMainView's list.
 */
package com.calnodex.edgeaction.view.edge_shortcut.main;

import com.calnodex.edgeaction.base.Presenter;

public interface ShortcutMainPresenter<V extends ShortcutMainView> extends Presenter<V> {
    void loadShortcuts();
}

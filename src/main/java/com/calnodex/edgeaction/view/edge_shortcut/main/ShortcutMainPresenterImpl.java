/*
 * Passes ShortcutSettings' shortcuts, fetched with false, straight to the attached view's
 * showShortcuts. The view must be attached first.
 */
package com.calnodex.edgeaction.view.edge_shortcut.main;

import com.calnodex.edgeaction.data.ShortcutSettings;
import com.calnodex.edgeaction.base.BasePresenter;

public class ShortcutMainPresenterImpl<V extends ShortcutMainView> extends BasePresenter<V> implements ShortcutMainPresenter<V> {
    @Override
    public void loadShortcuts() {
        getView().showShortcuts(ShortcutSettings.getInstance().getShortcuts(false));
    }
}

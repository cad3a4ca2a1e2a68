/*
 * Passes each change of the one-column LiveData to the fragment. Because the Observer type is raw,
 * the value is cast to Boolean here.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser;

import androidx.lifecycle.Observer;

public final class BrowserSettingObserver implements Observer {
    private final BrowserSettingFragment fragment;

    public BrowserSettingObserver(BrowserSettingFragment browserSettingFragment) {
        this.fragment = browserSettingFragment;
    }

    @Override public final void onChanged(Object obj) {
        BrowserSettingFragment.dispatchModeChange(this.fragment, (Boolean) obj);
    }
}

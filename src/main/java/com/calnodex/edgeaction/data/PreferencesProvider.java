package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.settings.PurchaseStoreImpl;

/**
 * Preferences kept in the app's prefs store; ads stay enabled until they are removed by purchase.
 */
public class PreferencesProvider implements Preferences {
    private static final PreferencesProvider INSTANCE = new PreferencesProvider();

    private PreferencesProvider() {
    }

    public static Preferences getInstance() {
        return INSTANCE;
    }

    private PrefsStore store() {
        return App.getInstance().getPrefsStore();
    }

    @Override
    public void increaseOpenCount() {
        store().setInt("PREF_OPEN_COUNT", getOpenCount() + 1);
    }

    @Override
    public int getOpenCount() {
        return store().getInt("PREF_OPEN_COUNT", 0);
    }

    @Override
    public boolean isAdEnabled() {
        return !PurchaseStoreImpl.getInstance().removeAds();
    }
}

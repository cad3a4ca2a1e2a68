/*
 * Holds the process-wide application object and hands out shared stores and singletons through
 * static and instance getters. The constructor publishes the instance, onCreate runs init once,
 * and init sets up permissions, notification channels, time-zone data, the preferences store, the
 * chosen locale and the ad cache in that order. Many getter names are aliases: every PrefsStore
 * getter returns one lazily made store, and every settings or purchase getter returns the same
 * singleton.
 */
package com.calnodex.edgeaction;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.common.prefs.SharedPrefsStore;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.s.NotificationChannels;
import com.calnodex.edgeaction.settings.PurchaseStore;
import com.calnodex.edgeaction.settings.PurchaseStoreImpl;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.ui.setting.SettingStoreImpl;
import com.calnodex.edgeaction.util.LocaleHelper;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.welbenor.ads.base.cache.AdCache;

/**
 * The application. The instance is set in the constructor, before any class initialiser that
 * reads it; the getters hand out the shared stores.
 */
public class App extends Application {
    /**
     * Written only by the constructor; the static getters return it, so they return null before
     * the framework constructs the application.
     */
    private static App instance;
    private PrefsStore prefs;
    /**
     * Set before the setup steps run, so a call to init from inside one of them returns at once
     * instead of repeating setup.
     */
    private boolean initialized;

    public App() {
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static App get() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static App getAppComponent() {
        return instance;
    }

    public static App getComponent() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Runs once; later calls do nothing.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        AppPermission.init(this);
        NotificationChannels.getInstance().createChannels();
        // ThreeTenABP needs its time-zone data loaded here, before any zone-based date code in the
        // app runs.
        AndroidThreeTen.init(this);
        // Called only to create the shared preferences store now rather than on first use.
        getPrefsStore();
        // What is read through the application context follows the chosen language, as the
        // activities do (BaseActivity).
        Configuration config = LocaleHelper.applyLocale(this).getResources().getConfiguration();
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // The ad slots poll this cache, which refills through the loaders made here.
        AdCache.getInstance().preload(this);
    }

    /**
     * Created on first call and then reused, so every alias below, getLocationStore included,
     * reads and writes the same edge_pref file.
     */
    public PrefsStore getPrefsStore() {
        if (prefs == null) {
            // BackupFragment saves and restores this file as shared_prefs/edge_pref.xml.
            prefs = new SharedPrefsStore(this, "edge_pref");
        }
        return prefs;
    }

    public PrefsStore getPrefs() {
        return getPrefsStore();
    }

    public PrefsStore getPreferences() {
        return getPrefsStore();
    }

    public PrefsStore getAppStore() {
        return getPrefsStore();
    }

    public PrefsStore getLocationStore() {
        return getPrefsStore();
    }

    /**
     * Each settings alias below returns this same singleton; none holds state of its own.
     */
    public EdgeSettingsSource getSettings() {
        return SettingStoreImpl.getInstance();
    }

    public EdgeSettingsSource getSettingsSource() {
        return getSettings();
    }

    public EdgeSettingsSource getEdgeSettingsSource() {
        return getSettings();
    }

    public EdgeSettingsSource getEdgeSettings() {
        return getSettings();
    }

    public EdgeSettingsSource getSettingsController() {
        return getSettings();
    }

    public EdgeSettingsSource getSettingViewModel() {
        return getSettings();
    }

    public EdgeSettingsSource getSettingsManager() {
        return getSettings();
    }

    public EdgeCommandSender getCommandSender() {
        return EdgeCommandSender.getInstance();
    }

    /**
     * The purchase aliases below all return this one singleton.
     */
    public PurchaseStore getPurchaseStore() {
        return PurchaseStoreImpl.getInstance();
    }

    public PurchaseStore getPremiumChecker() {
        return getPurchaseStore();
    }

    public PurchaseStore getBillingManager() {
        return getPurchaseStore();
    }
}

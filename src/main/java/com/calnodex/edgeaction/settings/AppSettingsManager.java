/*
 * Implements AppSettings with one preference key per setting in the PrefsStore that App hands out,
 * and supplies a default at every read. Nothing is cached, so each call goes back to the store and
 * a value written by one caller is seen at once by the next. The single instance is created on
 * first use and then shared.
 */
package com.calnodex.edgeaction.settings;

import android.content.res.Configuration;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.prefs.PrefsStore;

/**
 * AppSettings kept in the app's preference store.
 */
public class AppSettingsManager implements AppSettings {
    private static AppSettingsManager instance;

    public static AppSettingsManager getInstance() {
        if (instance == null) {
            instance = new AppSettingsManager();
        }
        return instance;
    }

    /**
     * The store is looked up from App on each call rather than held in a field.
     */
    private PrefsStore prefs() {
        return App.getInstance().getPrefsStore();
    }

    @Override
    public int getOpenCount() {
        return prefs().getInt("PREF_OPEN_COUNT", 0);
    }

    @Override
    public void increaseOpenCount() {
        // With nothing stored, the read gives 0, so the first call stores 1.
        prefs().setInt("PREF_OPEN_COUNT", getOpenCount() + 1);
    }

    @Override
    public boolean isAdEnabled() {
        // Comes from PurchaseStoreImpl rather than from a key here, so ads turn off once
        // sku_remove_ad or any premium SKU is recorded there.
        return !PurchaseStoreImpl.getInstance().removeAds();
    }

    @Override
    public boolean isFirstLaunch() {
        return prefs().getBoolean("PREF_FIRST_LAUNCH", true);
    }

    @Override
    public void clearFirstLaunch() {
        prefs().setBoolean("PREF_FIRST_LAUNCH", false);
    }

    @Override
    public boolean isRated() {
        return prefs().getBoolean("PREF_ALREADY_RATED", false);
    }

    @Override
    public void markRated() {
        prefs().setBoolean("PREF_ALREADY_RATED", true);
    }

    @Override
    public void setDisplayCutout(boolean hasCutout) {
        prefs().setBoolean("PREF_DISPLAY_CUTOUT", hasCutout);
    }

    @Override
    public boolean shouldShowAd() {
        int count = prefs().getInt("PREF_AD_COUNT", 0);
        // The count > 0 test keeps a fresh install, with count 0, from showing an ad. Counts 3, 6
        // and 9 give true, while 1, 2 and 4 give false.
        return count > 0 && count % 3 == 0;
    }

    @Override
    public void countAdShown() {
        // Reads with default 0 and stores one more, so shouldShowAd first turns true after the
        // third call.
        prefs().setInt("PREF_AD_COUNT", prefs().getInt("PREF_AD_COUNT", 0) + 1);
    }

    @Override
    public int getCurrentOrientation() {
        // Returns portrait until setCurrentOrientation has stored a value.
        return prefs().getInt("PREF_CURRENT_ORIENTATION", Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void setCurrentOrientation(int orientation) {
        prefs().setInt("PREF_CURRENT_ORIENTATION", orientation);
    }

    @Override
    public int getCalendarType() {
        // Returns 10 until setCalendarType has stored a type.
        return prefs().getInt("PREF_CALENDAR_TYPE", 10);
    }

    @Override
    public void setCalendarType(int type) {
        prefs().setInt("PREF_CALENDAR_TYPE", type);
    }

    @Override
    public String getCalendarId() {
        // PREF_CALENDAR_ID holds the planner's int id, so this string id has its own key.
        return prefs().getString("PREF_CALENDAR_ACCOUNT_ID", "primary");
    }

    @Override
    public void setCalendarId(String id) {
        prefs().setString("PREF_CALENDAR_ACCOUNT_ID", id);
    }

    @Override
    public String getTaskList() {
        // Returns "@default" while no task list has been chosen.
        return prefs().getString("PREF_TASK_LIST", "@default");
    }

    @Override
    public void setTaskList(String id) {
        prefs().setString("PREF_TASK_LIST", id);
    }
}

/*
 * Holds app-wide theme state: the selected icon pack, the list of installed launcher theme packs,
 * and a set of callbacks told about layout, group and app changes. selectIconPack refreshes the
 * shared IconPack from the stored preference, getThemes scans installed packages once and caches
 * the result, and the notify methods pass each event on to every registered callback.
 */
package com.calnodex.edgeaction.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.appedge.AppListCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ThemeManager {

    private static final ThemeManager instance = new ThemeManager();
    private List<AppListCallback> items = new ArrayList<>();
    /**
     * The single IconPack handed out by selectIconPack; every caller receives and shares this same
     * object.
     */
    private IconPack iconPack = new IconPack();
    private ArrayList<Object> cachedList = null;

    private ThemeManager() {

    }

    public static ThemeManager getInstance() {
        return instance;
    }

    public IconPack selectIconPack() {
        iconPack.packageName = App.getInstance().getPrefsStore().getIconPack();
        iconPack.label = AppUtils.getAppLabel(iconPack.packageName);
        return iconPack;
    }

    /**
     * Builds the list on the first call or when pReload is true, otherwise returns the cached
     * list; its first entry is always a DEFAULT placeholder pack.
     */
    public List<Object> getThemes(boolean pReload) {
        if (cachedList == null || pReload) {
            cachedList = new ArrayList<>();
            IconPack defaultItem = new IconPack();
            defaultItem.packageName = "DEFAULT";
            defaultItem.label = AppUtils.getString(R.string.common_default);
            cachedList.add(defaultItem);

            Set<String> existPackages = new HashSet<>();
            PackageManager packageManager = App.getInstance().getPackageManager();
            // Theme packs are found by the activities they declare for two launcher theme actions.
            List<ResolveInfo> rinfo = packageManager.queryIntentActivities(
                    new Intent("org.adw.launcher.THEMES"),
                    PackageManager.GET_META_DATA);

            List<ResolveInfo> gothemes = packageManager.queryIntentActivities(
                    new Intent("com.gau.go.launcherex.theme"),
                    PackageManager.GET_META_DATA);

            List<ResolveInfo> allThemes = new ArrayList<>(rinfo);
            allThemes.addAll(gothemes);

            // Iterate over all theme packages
            for (ResolveInfo one : allThemes) {

                // A package declaring several matching activities, or both actions, is added once.
                if (!existPackages.contains(one.activityInfo.packageName)) {
                    IconPack pack = new IconPack();
                    pack.packageName = one.activityInfo.packageName;
                    try {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(pack.packageName, PackageManager.GET_META_DATA);
                        pack.label = packageManager.getApplicationLabel(applicationInfo).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }


                    cachedList.add(pack);
                    existPackages.add(pack.packageName);
                }
            }

        }
        return cachedList;
    }

    public void register(AppListCallback pAppListCallback) {
        // Duplicates are allowed, and a callback added twice is notified twice per event.
        items.add(pAppListCallback);
    }

    /**
     * Each notify method calls the callback method of the same event on every registered callback.
     */
    public void notifyLayoutChanged() {
        for (AppListCallback item : items) {
            // Null entries in the list are skipped rather than called.
            if (item != null) {
                item.onLayoutChanged();
            }
        }
    }

    public void unregister(AppListCallback pAppListCallback) {
        if (items != null && !items.isEmpty() && items.contains(pAppListCallback)) {
            // Removes only the first occurrence of the callback.
            items.remove(pAppListCallback);
        }
    }

    public void notifyGroupsChanged() {
        for (AppListCallback item : items) {
            if (item != null) {
                item.onGroupsChanged();
            }
        }
    }

    public void notifyAppsChanged() {
        for (AppListCallback item : items) {
            if (item != null) {
                item.onAppsChanged();
            }
        }
    }
}

/*
 * Gathers app data from PackageManager: activity icons that an installed icon pack can replace,
 * labels built from ResolveInfo, a sorted list of launchable apps, and preference keys and
 * counters. Both icon loaders first check that the package exists, then fetch the activity icon
 * and let the selected IconPack override it. queryLaunchableApps builds AppInfo records and sorts
 * them with AppOrderComparator. Most members are static and read the App singleton's
 * PackageManager or PrefsStore on each call. Only queryLaunchableApps needs the lazily created
 * instance.
 */
package com.calnodex.edgeaction.data;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.database.entity.AppItemEntity;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.IconPack;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.util.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppInfoHelper {
    private static AppInfoHelper instance;

    private AppInfoHelper() {
        App.getInstance().getPrefs();
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, so the
     * catch logs a warning and the method returns null. The icon belongs to the exact activity
     * named by className.
     */
    public static Drawable loadActivityIcon(AppItemEntity appItemEntity) {
        PackageManager packageManager = App.getInstance().getPackageManager();

        try {
            IconPack iconPack = ThemeManager.getInstance().selectIconPack();

            if (packageManager.getApplicationInfo(appItemEntity.packageName, 0) != null) {
                ComponentName componentName = new ComponentName(appItemEntity.packageName, appItemEntity.className);
                Drawable drawable = packageManager.getActivityIcon(componentName);

                // The pack's icon is used only while the pack's package is installed and
                // ThemeManager returned a pack. A pack with no icon for this package falls back to
                // the system drawable.
                if(isIconPackEnabled() && iconPack != null){
                    Drawable icon = iconPack.getIcon(appItemEntity.packageName, drawable);
                    return icon != null ? icon : drawable;
                }
                return drawable;
            }
        } catch (Exception e) {
            Logger.logWarning("Can't get application info");
        }
        return null;
    }

    /**
     * Same lookup as loadActivityIcon, but the package and class come from an AppInfo.
     */
    public static Drawable loadAppIcon(AppInfo app){
        PackageManager packageManager = App.getInstance().getPackageManager();

        try {
            IconPack iconPack = ThemeManager.getInstance().selectIconPack();

            if (packageManager.getApplicationInfo(app.packageName, 0) != null) {
                ComponentName componentName = new ComponentName(app.packageName, app.className);
                Drawable drawable = packageManager.getActivityIcon(componentName);

                if(isIconPackEnabled() && iconPack != null){
                    Drawable icon = iconPack.getIcon(app.packageName, drawable);
                    return icon != null ? icon : drawable;
                }
                return drawable;
            }
        } catch (Exception e) {
            Logger.logWarning("Can't get application info");
        }
        return null;
    }

    // Type 1 uses the plain key, every other type gets its number appended.
    public static String getSetupAppKey(int type){
        // For example, type 1 gives SETUP_APP, type 3 gives SETUP_APP3, and type -2 gives
        // SETUP_APP-2.
        boolean condition = type == 1 ? true : false;
        String val = "SETUP_APP";
        if(!condition){
            val = val + type;
        }
        return val;
    }

    public static String getResolveLabel(ResolveInfo info){
        PackageManager packageManager = App.getInstance().getPackageManager();
        String label = info.loadLabel(packageManager).toString();
        // Joins the label, package and activity with colons, e.g.
        // Notes:com.sample.notes:com.sample.notes.Main. An empty label returns null.
        if(!label.isEmpty() && info.activityInfo.packageName != null && info.activityInfo.name != null){
            return label + ":" + info.activityInfo.packageName + ":" + info.activityInfo.name;
        }
        return null;
    }

    public static int nextAppPosition(){
        PrefsStore prp = App.getInstance().getPrefs();
        // Returns the stored value and saves that value plus one, so the first call gives 0 and
        // stores 1, and the next call gives 1.
        int i = prp.getInt("PREF_APP_POS", 0);
        prp.setInt("PREF_APP_POS", i + 1);
        return i;
    }

    public static AppInfoHelper getInstance() {
        if(instance == null){
            instance = new com.calnodex.edgeaction.data.AppInfoHelper();
        }
        return instance;
    }

    private static boolean isIconPackEnabled(){
        // Reads the pack's package name from prefs on each call, so uninstalling the pack brings
        // back the system icons.
        return AppUtils.isPackageInstalled(App.getInstance().getPrefs().getIconPack());
    }

    public List<Object> queryLaunchableApps(){
        List<Object> aList = new ArrayList<>();
		PackageManager systemService = App.getInstance().getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Holds one entry per launcher activity, so an app with two launcher activities is listed
        // twice.
        List<ResolveInfo> results =systemService.queryIntentActivities(mainIntent, 0);

        for (int i = 0; i < results.size(); i++) {
            ResolveInfo ril = results
                    .get(i);
            AppInfo info = new AppInfo();
            info.packageName = ril.activityInfo.packageName;
            info.className = ril.activityInfo.name;
            info.label = ril.loadLabel(systemService).toString();

            aList.add(info);
        }

        // Collections.sort is stable, so apps with equal labels keep the order in which they were
        // queried.
        Collections.sort(aList, AppOrderComparator.INSTANCE);
        return aList;
    }
}

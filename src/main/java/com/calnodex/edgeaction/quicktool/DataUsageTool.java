/*
 * Opens the system data usage screen on tap with a slide animation, falling back to the data
 * roaming settings screen. It needs no permissions, always reports icon state 0 and does nothing
 * on long press.
 */
package com.calnodex.edgeaction.quicktool;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.util.AppUtils;

public class DataUsageTool extends QuickTool {
    public DataUsageTool(String name, Drawable icon, int position) {
        super(name, icon, position);
    }

    /**
     * Constant state, because nothing here reads data usage.
     */
    @Override
    public int getIconState() {
        return 0;
    }

    @Override
    public Drawable getIconForState(int state) {
        return null;
    }

    @Override
    public String getPermissionRationale() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 4;
    }

    /**
     * An empty array, not null, so the base class still passes it to
     * AppPermission.hasAllPermissions.
     */
    @Override
    public String[] getPermissions() {
        return new String[]{};
    }

    @Override
    public boolean hasToggleState() {
        return true;
    }

    @Override
    public boolean hasSettingsScreen() {
        return false;
    }

    @Override
    public void performToggle() {
        try {
            // Targets the data usage activity inside the system settings package by explicit
            // component name rather than by a public settings action.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.android.settings",
                                                  "com.android.settings.Settings$DataUsageSummaryActivity"));
            // Needed because the launch goes through the application context rather than an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            AppUtils.startActivityWithSlideAnimation(App.getAppContext(),
                                                     intent);

        } catch (Exception ex) {
            // Fall back to the roaming settings screen when the data usage screen is unavailable
            AppUtils.startActivityWithSlideAnimation(App.getAppContext(),
                                                     new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void openSettings() {

    }

    @Override
    protected boolean isSupported() {
        return true;
    }
}

/*
 * Shows whether location is enabled. Tap and long press both open the system location settings
 * screen rather than switching location here. It needs no permissions and uses request code 7.
 */
package com.calnodex.edgeaction.quicktool;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.calnodex.edgeaction.App;

public class LocationTool extends QuickTool {

    public LocationTool(String name, Drawable icon, int position) {
        super(name, icon, position);
    }

    /**
     * Returns 0 while location is on and 1 while it is off or the mode cannot be read.
     */
    @Override
    public int getIconState() {
        return isLocationEnabled() ? 0 : 1;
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
        return 7;
    }

    /**
     * Empty array, not null, so the base class still runs its permission check on it.
     */
    @Override
    public String[] getPermissions() {
        return new String[]{
        };
    }

    @Override
    public boolean hasToggleState() {
        return true;
    }

    @Override
    public boolean hasSettingsScreen() {
        return true;
    }

    /**
     * Any mode other than LOCATION_MODE_OFF counts as enabled, whatever its accuracy level. When
     * the setting is absent, the exception is logged and false is returned.
     */
    public boolean isLocationEnabled(){
        Context context = App.getAppContext();
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(),
                                                  Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the launch uses the application context.
     */
    @Override
    public void performToggle() {
        App.getAppContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void openSettings() {
        App.getAppContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected boolean isSupported() {
        return true;
    }
}

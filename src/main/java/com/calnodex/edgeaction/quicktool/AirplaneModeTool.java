/*
 * Presents airplane mode as a quick tool whose icon state mirrors the system airplane flag.
 * Neither tap nor long press changes the flag. Both open the system airplane mode settings screen
 * once the base class has checked WRITE_SETTINGS under request code 1.
 */
package com.calnodex.edgeaction.quicktool;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;

public class AirplaneModeTool extends QuickTool {

    public AirplaneModeTool(String name, Drawable icon, int position) {
        super(name, icon, position);
        App.getAppContext();
    }

    /**
     * Returns 0 while airplane mode is on and 1 while it is off.
     */
    @Override
    public int getIconState() {
        boolean enabled = isAirplaneModeOn();

        return enabled ? 0 : 1;
    }

    /**
     * No per-state drawable is supplied, so callers get null for every state.
     */
    @Override
    public Drawable getIconForState(int state) {
        return null;
    }

    @Override
    public String getPermissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public int getRequestCode() {
        return 1;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.WRITE_SETTINGS};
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
     * Reads the flag with a default of 0, so a missing value counts as off and only exactly 1
     * counts as on.
     */
    public boolean isAirplaneModeOn(){
        Context context = App.getAppContext();

        int airplaneMode = Settings.System
                                   .getInt(context.getContentResolver(),
                                           Settings.Global.AIRPLANE_MODE_ON, 0);

        return airplaneMode == 1;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the launch goes through the application context,
     * which has no activity task to join.
     */
    @Override
    public void performToggle() {
        App.getAppContext().startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void openSettings() {
        App.getAppContext().startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected boolean isSupported() {
        return true;
    }
}

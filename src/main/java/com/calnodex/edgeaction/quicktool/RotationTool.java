/*
 * Switches auto-rotation on and off on each tap by writing the accelerometer rotation system
 * setting. That write needs WRITE_SETTINGS, which the base class checks under request code 9. The
 * icon state is read back from the same setting, 2 for auto-rotate and 3 for locked, and each maps
 * to its own drawable. Long press does nothing.
 */
package com.calnodex.edgeaction.quicktool;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;

public class RotationTool extends QuickTool {
    public RotationTool(String name, Drawable icon, int position) {
        super(name, icon, position);
    }

    @Override
    public int getIconState() {
        boolean enabled = isAutoRotateEnabled();

        return enabled ? 2 : 3;
    }

    /**
     * States other than 2 and 3 have no drawable and yield null.
     */
    @Override
    public Drawable getIconForState(int state) {
        Drawable drawable;

        switch (state){
            case 3:
                drawable = AppUtils.getDrawable2(R.drawable.icon_tool_rotation_lock);
                break;
            case 2:
                drawable = AppUtils.getDrawable2(R.drawable.icon_tool_rotation);
                break;
            default:
                drawable = null;
                break;
        }

        return drawable;
    }

    @Override
    public String getPermissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public int getRequestCode() {
        return 9;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.WRITE_SETTINGS};
    }

    @Override
    public boolean hasToggleState() {
        return false;
    }

    @Override
    public boolean hasSettingsScreen() {
        return false;
    }

    /**
     * A missing setting reads as 0, and only exactly 1 counts as enabled.
     */
    public boolean isAutoRotateEnabled(){
        Context context = App.getAppContext();

        int accelerometerRotation = Settings.System.getInt(context.getContentResolver(),
                                                   android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
        return accelerometerRotation == 1;
    }

    /**
     * Re-reads the setting with the same default of 0. Exactly 1 becomes 0; any other value,
     * including a missing one, becomes 1, so repeated taps alternate between locked and
     * auto-rotate.
     */
    @Override
    public void performToggle() {
        Context context = App.getAppContext();

        int accelerometerRotation = Settings.System.getInt(context.getContentResolver(),
                                                   android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
        if (accelerometerRotation == 1){
            Settings.System.putInt(context.getContentResolver(),
                                   android.provider.Settings.System.ACCELEROMETER_ROTATION, 0);
        } else {
            Settings.System.putInt(context.getContentResolver(),
                                   android.provider.Settings.System.ACCELEROMETER_ROTATION, 1);
        }
    }

    /**
     * No settings screen, so a long press ends here after the base-class checks.
     */
    @Override
    public void openSettings() {

    }

    @Override
    protected boolean isSupported() {
        return true;
    }
}

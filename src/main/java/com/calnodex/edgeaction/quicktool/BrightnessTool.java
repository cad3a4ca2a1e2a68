/*
 * Cycles screen brightness through four steps on each tap: automatic, then manual 255, then 128,
 * then 20, then back to automatic. getIconState derives the current step from the brightness mode
 * and level. performToggle writes the next step into system settings and reports the new state to
 * ToolManager for this tool's position, and getIconForState maps each state to its drawable.
 * Writes need WRITE_SETTINGS, which the base class checks under request code 3. Long press does
 * nothing.
 */
package com.calnodex.edgeaction.quicktool;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.ToolManager;
import com.calnodex.edgeaction.util.AppUtils;

public class BrightnessTool extends QuickTool {

    public BrightnessTool(String name, Drawable icon, int position) {
        super(name, icon, position);
    }

    /**
     * performToggle switches to manual mode before writing a fixed level, and switches to
     * automatic without touching the level.
     */
    private void setAutoBrightness(boolean value) {
        Context context = App.getAppContext();
        if (value) {
            Settings.System.putInt(context.getContentResolver(),
                                   Settings.System.SCREEN_BRIGHTNESS_MODE,
                                   Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            Settings.System.putInt(context.getContentResolver(),
                                   Settings.System.SCREEN_BRIGHTNESS_MODE,
                                   Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }

    }

    /**
     * Writes the raw level without clamping; the only values passed here are 20, 128 and 255.
     */
    private void setBrightness(int screenBrightness) {
        Settings.System.putInt(App.getAppContext().getContentResolver(),
                               Settings.System.SCREEN_BRIGHTNESS, screenBrightness);
    }

    /**
     * Falls back to automatic when the mode setting is absent, so getIconState then reports 7.
     */
    private int getBrightnessMode(){
        Context context = App.getAppContext();

        int screenBrightness;
        try {
            screenBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            screenBrightness = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            e.printStackTrace();
        }

        return screenBrightness;

    }

    /**
     * Falls back to 128 when the level setting is absent, which getIconState places in the medium
     * band (9).
     */
    private int getBrightness(){
        Context context = App.getAppContext();

        int screenBrightness;
        try {
            screenBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            screenBrightness = 128;
            e.printStackTrace();
        }

        return screenBrightness;

    }

    /**
     * States are 7 for automatic, 10 for a level up to 20, 9 for 21 to 128 and 8 above 128. For
     * example, manual mode at level 100 gives 9. The levels performToggle writes (20, 128, 255)
     * fall exactly into bands 10, 9 and 8, so each tap advances one step.
     */
    @Override
    public int getIconState() {
        int brightnessMode = getBrightnessMode();
        if (brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC){
            return 7;
        }

        int currentBrightness = getBrightness();
        if (currentBrightness <= 20){
            return 10;
        } else{
            if (currentBrightness > 20 && currentBrightness <= 128){
                return 9;
            } else{
                if (currentBrightness > 128){
                    return 8;
                } else{
                    return 0;
                }
            }
        }
    }

    /**
     * Any state outside 7 to 10 has no drawable and yields null.
     */
    @Override
    public Drawable getIconForState(int state) {
        Drawable drawable;
        switch (state){
            case 10:
                drawable = AppUtils.getDrawable2(R.drawable.icon_tool_brightness_low);
                break;
            case 9:
                drawable = AppUtils.getDrawable2(R.drawable.icon_tool_brightness_medium);
                break;
            case 8:
                drawable = AppUtils.getDrawable2(R.drawable.icon_tool_brightness_high);
                break;
            case 7:
                drawable = AppUtils.getDrawable2(R.drawable.icon_tool_brightness_auto);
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
        return 3;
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
     * Works from the state read now, not a stored one, so changes made elsewhere are picked up.
     * Low (10) goes to automatic (7), medium (9) to level 20, high (8) to 128, and automatic (7)
     * to 255. Any other state leaves the settings untouched.
     */
    @Override
    public void performToggle() {
        int state = getIconState();

        switch (state){
            case 10:
                setAutoBrightness(true);

                // Reports the state just written for this tool's position, rather than reading the
                // settings back.
                ToolManager.getInstance().notifyPositionChanged(getPosition(), 7);
                break;
            case 9:
                setAutoBrightness(false);
                setBrightness(20);

                ToolManager.getInstance().notifyPositionChanged(getPosition(), 10);
                break;
            case 8:
                setAutoBrightness(false);
                setBrightness(128);

                ToolManager.getInstance().notifyPositionChanged(getPosition(), 9);
                break;
            case 7:
                setAutoBrightness(false);
                setBrightness(255);

                ToolManager.getInstance().notifyPositionChanged(getPosition(), 8);
                break;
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

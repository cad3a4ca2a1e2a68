/*
 * Fills a tool slot with no behaviour: tap and long press pass the base-class support and
 * permission checks and then do nothing. It reports fixed icon state 1, requests no permissions
 * and uses request code 5.
 */
package com.calnodex.edgeaction.quicktool;

import android.graphics.drawable.Drawable;

public class PlaceholderTool extends QuickTool {
    public PlaceholderTool(String name, Drawable icon, int position) {
        super(name, icon, position);
    }

    @Override
    public int getIconState() {
        return 1;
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
        return 5;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{};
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
     * No action; a tap ends here after the base-class checks.
     */
    @Override
    public void performToggle() {

    }

    /**
     * No action; a long press ends here after the base-class checks.
     */
    @Override
    public void openSettings() {

    }

    @Override
    protected boolean isSupported() {
        return true;
    }
}

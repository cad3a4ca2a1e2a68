/*
 * A quick tool built on WifiManager, fetched again from the application context on every call. The
 * icon state reads isWifiEnabled, a click flips that flag, and a long click starts the Wi-Fi
 * settings screen as a new task. The tool asks for the two Wi-Fi state permissions under one
 * shared rationale string, and it counts as supported only where the Wi-Fi system service exists.
 */
package com.calnodex.edgeaction.model.quicktool;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.quicktool.QuickTool;
import com.calnodex.edgeaction.util.AppUtils;

/**
 * Clicking turns Wi-Fi on or off; a long click opens the Wi-Fi settings screen.
 */
public class WifiTool extends QuickTool {
    public WifiTool(String name, Drawable icon, int position) {
        super(name, icon, position);
    }

    private WifiManager getWifiManager() {
        return (WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public int getIconState() {
        // State 0 means Wi-Fi is on and 1 means it is off.
        return getWifiManager().isWifiEnabled() ? 0 : 1;
    }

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
        return 0;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE
        };
    }

    @Override
    public boolean hasToggleState() {
        return false;
    }

    @Override
    public boolean hasSettingsScreen() {
        return true;
    }

    @Override
    public void performToggle() {
        WifiManager wifiManager = getWifiManager();
        // Flips whatever state is current at the moment of the click, so two quick clicks ask for
        // one change and then the reverse.
        wifiManager.setWifiEnabled(!wifiManager.isWifiEnabled());
    }

    @Override
    public void openSettings() {
        // NEW_TASK is needed because the activity is started from the application context.
        App.getAppContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected boolean isSupported() {
        // A device without the Wi-Fi system service returns null here, which marks the tool
        // unsupported.
        return getWifiManager() != null;
    }
}

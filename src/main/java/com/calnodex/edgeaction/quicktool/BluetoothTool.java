/*
 * Switches the Bluetooth adapter directly on tap and opens the Bluetooth settings screen on long
 * press. Its icon state comes from the default adapter's enabled flag. The base class first checks
 * BLUETOOTH and BLUETOOTH_ADMIN under request code 2.
 */
package com.calnodex.edgeaction.quicktool;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;

public class BluetoothTool extends QuickTool {
    public BluetoothTool(String name, Drawable icon, int position) {
        super(name, icon, position);
    }

    /**
     * Returns 0 while Bluetooth is enabled and 1 otherwise, including on devices with no adapter.
     */
    @Override
    public int getIconState() {
        return isBluetoothEnabled() ? 0 : 1;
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
        return 2;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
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

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, which is reported as disabled
     * rather than failing.
     */
    public boolean isBluetoothEnabled(){
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }

        return bluetoothAdapter.isEnabled();
    }

    /**
     * Flips the adapter to the opposite of its current state. enable and disable only start the
     * change, so isBluetoothEnabled may still report the old state right after this returns.
     * Without an adapter it does nothing.
     */
    @Override
    public void performToggle() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }

        if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        } else {
            bluetoothAdapter.enable();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the launch uses the application context.
     */
    @Override
    public void openSettings() {
        App.getAppContext().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected boolean isSupported() {
        return true;
    }
}

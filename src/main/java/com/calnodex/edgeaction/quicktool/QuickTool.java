/*
 * Base class for quick tools that turns a tap into performToggle and a long press into
 * openSettings after checking device support and permissions. The requested action is stored in
 * state first. When permissions are missing, a permission request is sent through
 * EdgeCommandSender and the action stops. When onPermissionsGranted then arrives with this tool's
 * request code, the stored action is replayed through onClick or onLongClick, which check
 * permissions again. Subclasses supply the icon state, permissions, request code and the two
 * actions.
 */
package com.calnodex.edgeaction.quicktool;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.permission.PermissionResultListener;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.util.PermissionRequester;

public abstract class QuickTool implements PermissionResultListener {
    protected static final int TOGGLE_STATE_OFF = 0;

    protected static final int TOGGLE_STATE_ON = 1;

    // Last requested action (1 = click, 0 = long click), replayed once permissions are granted
    private int state;


    /**
     * state starts at -1, so a permission grant before any tap or long press replays nothing.
     */
    protected QuickTool(String name, Drawable icon, int position) {
        this.state = -1;
        this.name = name;
        this.icon = icon;
        this.position = position;
    }

    private String name;
    private int position;

    private Drawable icon;

    /**
     * A null permission array counts as granted; otherwise AppPermission decides. When not
     * granted, command 0 is sent with a callback that opens the permission request using this
     * tool's request code, permissions and rationale. False is then returned so the caller stops.
     */
    private boolean hasRequiredPermissions() {
        final Context context = App.getAppContext();

        boolean granted = getPermissions() == null || AppPermission.hasAllPermissions(getPermissions());

        if (!granted){
            EdgeCommandSender.getInstance().sendCommand(0, new ActionCallback() {
                @Override
                public void onAction() {
                    // Uses the application context captured when the check ran.
                    PermissionRequester.requestPermissions(context, getRequestCode(), getPermissions(), getPermissionRationale());
                }
            });
        }

        return granted;
    }

    public abstract int getIconState();

    public abstract Drawable getIconForState(int state);

    public abstract String getPermissionRationale();

    public abstract int getRequestCode();

    public abstract String[] getPermissions();

    public abstract boolean hasToggleState();

    public abstract boolean hasSettingsScreen();

    /**
     * Grants for other request codes are ignored, and with state still -1 nothing is replayed.
     */
    @Override
    public void onPermissionsGranted(int requestCode, String[] perms) {
        Logger.logInfo("Permission Granted: " + requestCode + ", permission id: " + getRequestCode());

        if (requestCode == getRequestCode()) {
            switch (state){
                case 0:
                    onLongClick();
                    break;
                case 1:
                    onClick();
                    break;
            }
        }
    }

    /**
     * Denial leaves state unchanged, so a later grant for the same request code would still replay
     * the last action.
     */
    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    protected abstract void performToggle();

    /**
     * The support check comes first so unsupported devices never trigger a permission request.
     * state is set before the permission check so the replay after a grant knows this was a tap.
     */
    public void onClick(){
        if (!isSupported()){
            Logger.logInfo("This phone doesn't support this feature");
            return;
        }

        state = TOGGLE_STATE_ON;

        if(!hasRequiredPermissions()) {
            Logger.logInfo("handle click: Need request permission");
            return;
        }

        performToggle();
    }

    /**
     * Same order as onClick; state 0 makes a later grant replay the long press.
     */
    public void onLongClick(){
        if (!isSupported()){
            Logger.logInfo("This phone doesn't support this feature");
            return;
        }

        state = TOGGLE_STATE_OFF;

        if(!hasRequiredPermissions()) {
            Logger.logInfo("handle long click: Need request permission");
            return;
        }

        openSettings();
    }

    protected abstract void openSettings();

    protected abstract boolean isSupported();

    /**
     * True when the name or the icon is null.
     */
    public boolean isMissingData(){
        return this.name == null || this.icon == null;
    }
}

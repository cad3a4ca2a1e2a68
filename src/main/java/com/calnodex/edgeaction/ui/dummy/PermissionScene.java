/*
 * Runs one permission request without any screen content of its own and reports the outcome
 * through the shared PermissionCallbackRegistry. onCreate reads the request code and permission
 * names from the launching intent. It then starts either the write-settings flow or a
 * runtime-permission request through AppPermission, passing itself as the callback. System results
 * arrive in onActivityResult or onRequestPermissionsResult and go back to AppPermission. The
 * outcome returns through onGranted or onDenied, and both end in finishWithResult, which notifies
 * the registry under the same request code and closes the activity.
 */
package com.calnodex.edgeaction.ui.dummy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.common.permission.AppPermission;
import com.calnodex.edgeaction.common.permission.PermissionCallback;
import com.calnodex.edgeaction.util.Logger;

public class PermissionScene extends Activity implements PermissionCallback {

    // Dependencies
    private PermissionCallbackRegistry permissionHelper = PermissionCallbackRegistry.getInstance();

    // Intent extras
    private int requestCode;
    private String[] permissions;

    private void finishWithResult(boolean granted) {

        // The registry is notified before finish, with the requestCode and permissions read from
        // the intent; when the id extra was absent, requestCode keeps its field default of 0.
        if (granted)
            permissionHelper.notifyGranted(requestCode, permissions);
        else
            permissionHelper.notifyDenied(requestCode, permissions);
        finish();
    }

    private void requestPermissions() {

        // Only the first name decides which flow runs, so a non-null array must hold at least one
        // entry; a write-settings request ignores the rest.
        if (permissions != null) {

            // Write settings needs its own request flow
            if (AppPermission.isWriteSettingsPermission(permissions[0]))
                AppPermission.requestWriteSettings(this, this);
            else
                AppPermission.requestPermission(this, permissions, this);
        } else {

            // Finish when invalid call
            finishWithResult(false);
        }
    }

    private void readIntentExtras() {

        // Each extra is read only when present, so a missing one leaves its field untouched:
        // permissions then stays null, and requestPermissions turns that into a denial.
        Intent intent = getIntent();

        // Read request code
        if (intent != null && intent.hasExtra("intent_key_id"))
            requestCode = intent.getIntExtra("intent_key_id", -1);

        // Read permissions
        if (intent != null && intent.hasExtra("intent_key_permissions"))
            permissions = intent.getStringArrayExtra("intent_key_permissions");

        // Read permissions explain
        if (intent != null && intent.hasExtra("intent_key_permission_explain"))
            intent.getStringExtra("intent_key_permission_explain");
    }

    @Override
    public void onDenied() {

        // Notify about denied request
        finishWithResult(false);
    }

    @Override
    public void onGranted() {

        // Notify about granted request
        Logger.logInfo("Permission granted");
        finishWithResult(true);
    }

    /**
     * Write settings is granted through a separate settings screen, so its outcome comes back as
     * an activity result rather than a permission result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handle Write Settings permission's result
        AppPermission.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get extras
        readIntentExtras();

        // Request given permission
        requestPermissions();
    }

    /**
     * Passed on to AppPermission, which was given this activity as its callback when the request
     * started.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Handle permissions result
        AppPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

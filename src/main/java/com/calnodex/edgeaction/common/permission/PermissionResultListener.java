/*
 * Reports permission outcomes with the request code and the permissions involved.
 */
package com.calnodex.edgeaction.common.permission;

public interface PermissionResultListener {
    void onPermissionsGranted(int requestCode, String[] perms);
    void onPermissionsDenied(int requestCode, String[] perms);
}

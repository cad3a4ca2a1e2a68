/*
 * Receives the outcome of a permission request, as either granted or denied.
 */
package com.calnodex.edgeaction.common.permission;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}

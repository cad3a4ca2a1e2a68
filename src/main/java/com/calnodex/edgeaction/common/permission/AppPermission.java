package com.calnodex.edgeaction.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.calnodex.edgeaction.App;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Routes permission requests to callbacks by a random request code; entries stay pending until a
 * matching result arrives.
 */
public class AppPermission {
    private static Context appContext;
    private static ArrayList<PermissionRequest> pendingRequests;

    static {
        // The returned context is discarded; appContext is set only by init.
        App.getInstance().getContext();
        pendingRequests = new ArrayList<>();
    }

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Below API 23 the check is skipped, so every permission counts as granted; an empty array
     * also returns true.
     */
    public static boolean checkPermissions(Activity activity, String[] permissions){
        for(String perm : permissions){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(activity.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }
    /**
     * Checks if given permission is granted
     * @param perm permission name string
     * @return true if permission is granted, else false
     */
    public static boolean isPermissionGranted(String perm){

        // Fails fast so a missing init is reported instead of a null dereference in
        // checkSelfPermission.
        if(appContext == null)
            throw new RuntimeException("Before comparing permissions you need to call AppPermission.init(context)");

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return appContext.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED;
        }

        // Below API 23 this reports false, unlike checkPermissions, which reports true there.
        return false;
    }

    /**
     * Checks if all permissions are granted from grantResults array.
     * @param grantResults result array given by Activity.onRequestPermissionResult
     * @return true if all permissions are granted
     */
    public static boolean allGranted(int[] grantResults){
        for(int i : grantResults){
            if(i != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }


    /**
     * Request given permissions
     * @param activity instance of current activity
     * @param permissions array of permission strings
     * @param callback permission result callback
     * @return permission request code
     */
    public static int requestPermission(Activity activity,
                                        String[] permissions,
                                        PermissionCallback callback){
        // Without a callback nothing is recorded and -1 is returned.
        if(callback == null)
            return -1;
        // Already granted: the callback runs synchronously and -1 is returned, since no result
        // will come back.
        if(checkPermissions(activity, permissions)){
            callback.onGranted();
            return -1;
        }
        PermissionRequest request = new PermissionRequest(new ArrayList<>(Arrays.asList(permissions)), callback);
        // Registered before the system dialog opens so onRequestPermissionsResult can find it by
        // code.
        pendingRequests.add(request);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, request.getRequestCode());
        }
        return request.getRequestCode();
    }

    /**
     * Call on activity results
     * @param requestCode given request code
     * @param resultCode result code
     * @param intent intent with permission data
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent intent){
        // Builds a probe with only the code; lookup works because equals compares only
        // requestCode.
        PermissionRequest req = new PermissionRequest(requestCode);
        if(pendingRequests.contains(req)){
            req = pendingRequests.get(pendingRequests.indexOf(req));
            if(resultCode == Activity.RESULT_OK
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(appContext)))
                req.getCallback().onGranted();
            else
                req.getCallback().onDenied();
            // Removed after the callback so a repeated result for the same code is ignored.
            pendingRequests.remove(req);
        }
    }

    /**
     * Call on activity request permission result
     * @param requestCode given request code
     * @param permissions permission array
     * @param grantResults results of permission request
     */
    public static void onRequestPermissionsResult(int requestCode,
                                                  String[] permissions,
                                                  int[] grantResults){
        // Results with an unknown request code are dropped silently.
        PermissionRequest req = new PermissionRequest(requestCode);
        if(pendingRequests.contains(req)){
            req = pendingRequests.get(pendingRequests.indexOf(req));
            if(allGranted(grantResults))
                req.getCallback().onGranted();
            else
                req.getCallback().onDenied();
            pendingRequests.remove(req);
        }
    }

    /**
     * Request permission to WRITE_SETTINGS
     * @param activity instance of current activity
     * @param callback permission result callback
     */
    public static void requestWriteSettings(Activity activity, PermissionCallback callback){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(!Settings.System.canWrite(appContext)) {
                // WRITE_SETTINGS is granted on a system screen, so its result arrives through
                // onActivityResult, not onRequestPermissionsResult.
                PermissionRequest req = new PermissionRequest(callback);
                pendingRequests.add(req);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    activity.startActivityForResult(
                            new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                    Uri.parse("package:" + appContext.getPackageName())),
                            req.getRequestCode());
                }
            } else
                callback.onGranted();
        }
    }


    /**
     * Checks if all required permissions are granted
     * @param required array of permissions to check
     * @return true if all permissions are granted
     */
    public static boolean hasAllPermissions(String[] required){

        for(String perm : required){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // WRITE_SETTINGS cannot be checked with checkSelfPermission and needs
                // Settings.System.canWrite.
                if(isWriteSettingsPermission(perm)){
                    if(!Settings.System.canWrite(appContext))
                        return false;
                } else {
                    if(appContext.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED)
                        return false;
                }
            }
        }

        return true;
    }


    /**
     * Checks if given permission is WRITE_SETTINGS
     * @param permission permission name
     * @return true if permission equals to WRITE_SETTINGS
     */
    public static boolean isWriteSettingsPermission(String permission){
        return permission.equals(Manifest.permission.WRITE_SETTINGS);
    }



}

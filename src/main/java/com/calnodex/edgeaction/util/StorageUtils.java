/*
 * Finds the root directory of removable storage. getStorageRoot first asks the platform's hidden
 * mount service through reflection for its volume list and keeps the removable, mounted volumes,
 * then falls back to the SECONDARY_STORAGE environment variable.
 */
package com.calnodex.edgeaction.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import com.calnodex.edgeaction.App;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {

    /**
     * Returns the first mounted removable volume, else the first colon-separated entry of
     * SECONDARY_STORAGE, so /mnt/a:/mnt/b gives /mnt/a, else null.
     */
    public static File getStorageRoot(final Context context) {
        try {
            final List<File> mountedVolumes = getMountedVolumes(context);
            if (!mountedVolumes.isEmpty()) {
                return mountedVolumes.get(0);
            }
        } catch (final Exception e) {
            // fall back to the environment variable below
        }
        final String secondaryStoragePath = System.getenv("SECONDARY_STORAGE");
        if (secondaryStoragePath != null) {
            final String[] split = secondaryStoragePath.split(":");
            return new File(split[0]);
        }
        return null;
    }

    /**
     * True when either source yields a directory; it does not check that the directory exists or
     * is writable.
     */
    public static boolean isStoragePresent() {
        return getStorageRoot(App.getInstance()) != null;
    }

    /**
     * Any missing hidden class or method, or a failed invocation, throws out of here, and
     * getStorageRoot catches it.
     */
    private static List<File> getMountedVolumes(Context context) throws PackageManager.NameNotFoundException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final ArrayList<File> volumes = new ArrayList<File>();
        Class<?> serviceManager = Class.forName("android.os.ServiceManager");
        Method getService = serviceManager.getDeclaredMethod("getService", String.class);
        // setAccessible lets reflection call members that are not public.
        if(!getService.isAccessible()) {
            getService.setAccessible(true);
        }
        // The mount service binder is looked up by name and turned into a callable proxy through
        // the Stub's asInterface.
        IBinder binder = (IBinder) getService.invoke(null, "mount");
        Class<?> stub = Class.forName("android.os.storage.IMountService$Stub");
        Method asInterface = stub.getDeclaredMethod("asInterface", IBinder.class);
        if(!asInterface.isAccessible()) {
            asInterface.setAccessible(true);
        }
        Object mountService = asInterface.invoke(null, binder);
        Object[] result;
        // From API 23 the volume list method takes the app's uid, its package name and an int
        // argument, here 0; earlier versions take no arguments.
        if(Build.VERSION.SDK_INT >= 23) {
            String packageName = context.getPackageName();
            int uid = context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo.uid;
            Method getVolumeList = mountService.getClass().getDeclaredMethod("getVolumeList", new Class[]{Integer.TYPE, String.class, Integer.TYPE});
            if(!getVolumeList.isAccessible()) {
                getVolumeList.setAccessible(true);
            }
            result = (Object[]) getVolumeList.invoke(mountService, new Object[]{Integer.valueOf(uid), packageName, Integer.valueOf(0)});
        } else {
            Method getVolumeList = mountService.getClass().getDeclaredMethod("getVolumeList");
            if(!getVolumeList.isAccessible()) {
                getVolumeList.setAccessible(true);
            }
            result = (Object[]) getVolumeList.invoke(mountService);
        }
        Object[] volumeArray = result;
        int length = result.length;
        for(int i = 0; i < length; ++i) {
            Object storageVolume = volumeArray[i];
            // Volumes that report not removable are skipped.
            Method isRemovable = storageVolume.getClass().getDeclaredMethod("isRemovable");
            if(!isRemovable.isAccessible()) {
                isRemovable.setAccessible(true);
            }
            boolean removable = ((Boolean) isRemovable.invoke(storageVolume)).booleanValue();
            if(removable) {
                Method getState = storageVolume.getClass().getDeclaredMethod("getState");
                if(!getState.isAccessible()) {
                    getState.setAccessible(true);
                }
                String state = (String) getState.invoke(storageVolume);
                // Only volumes whose state string is mounted are kept, so an unmounted or ejecting
                // card is ignored.
                if(state.equals("mounted")) {
                    Method getPath = storageVolume.getClass().getDeclaredMethod("getPath");
                    if(!getPath.isAccessible()) {
                        getPath.setAccessible(true);
                    }
                    String path = (String) getPath.invoke(storageVolume);
                    volumes.add(new File(path));
                }
            }
        }
        return volumes;
    }
}

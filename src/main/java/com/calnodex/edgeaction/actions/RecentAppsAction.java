/*
 * Edge action that opens the recent apps screen in one of two ways. Below Android O it calls the
 * status bar service through reflection. From O on it sends a recent-apps intent to the app's
 * accessibility service, once AppUtils.openAccessibilitySettings returns false.
 */
package com.calnodex.edgeaction.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.service.ServiceAccessibility;
import com.calnodex.edgeaction.util.AppUtils;

import java.lang.reflect.Method;

public class RecentAppsAction extends EdgeAction{
    public RecentAppsAction(int id, Drawable icon, String title, int titleRes) {
        super(id, icon, title, titleRes);
    }

    @Override
    public void execute() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android O, toggle recents through the hidden status bar service
            try {
                Object statusbarService;
                final String methodName = "toggleRecentApps";
                Class<?> statusbarManager = Class.forName("android.os.ServiceManager");
                // Looks up the binder registered under the name statusbar through the hidden
                // ServiceManager.getService.
                IBinder statusbarBinder = (IBinder) statusbarManager.getMethod("getService",new Class[]{String.class}).invoke(statusbarManager, new Object[]{"statusbar"});
                Class<?> statusbar = Class.forName("com.android.internal.statusbar.IStatusBarService");
                Class<?>[] subClasses = statusbar.getClasses();
                // Takes the first nested class that getClasses returns for IStatusBarService and
                // calls its static asInterface to wrap the binder, so this step depends on that
                // class coming first.
                statusbarService = subClasses[0].getMethod("asInterface", new Class[]{IBinder.class}).invoke(null, new Object[]{statusbarBinder});
                Method toggleMethod = subClasses[0].getMethod(methodName, new Class[]{});
                toggleMethod.invoke(statusbarService, new Object[]{});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            if (!AppUtils.openAccessibilitySettings()) {

                Context context = App.getAppContext();

                Intent i = new Intent(context, ServiceAccessibility.class);
                i.setAction(ServiceAccessibility.ACTION_RECENT);
                context.startService(i);
            }
        }
    }
}

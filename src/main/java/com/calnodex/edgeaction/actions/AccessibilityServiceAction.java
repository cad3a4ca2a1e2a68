/*
 * Edge action that asks the app's accessibility service to perform its back action. It sends that
 * service intent only when AppUtils.openAccessibilitySettings returns false.
 */
package com.calnodex.edgeaction.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.service.ServiceAccessibility;
import com.calnodex.edgeaction.util.AppUtils;

public class AccessibilityServiceAction extends EdgeAction{
    public AccessibilityServiceAction(int id, Drawable icon, String title, int titleRes) {
        super(id, icon, title, titleRes);
    }

    @Override
    public void execute() {
        // A true result from openAccessibilitySettings ends the action here, and no intent is
        // sent.
        if (!AppUtils.openAccessibilitySettings()) {

            Context context = App.getAppContext();

            Intent i = new Intent(context, ServiceAccessibility.class);
            i.setAction(ServiceAccessibility.ACTION_BACK);
            context.startService(i);

        }
    }
}

/*
 * Edge action that asks the app's accessibility service to perform its power action. It sends that
 * service intent only when AppUtils.openAccessibilitySettings returns false.
 */
package com.calnodex.edgeaction.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.service.ServiceAccessibility;
import com.calnodex.edgeaction.util.AppUtils;

public class AccessibilityServiceSecondaryAction extends EdgeAction{

    public AccessibilityServiceSecondaryAction(int id, Drawable icon, String title, int titleRes) {
        super(id, icon, title, titleRes);
    }

    @Override
    public void execute() {
        if (!AppUtils.openAccessibilitySettings()) {

            Context context = App.getAppContext();

            Intent i = new Intent(context, ServiceAccessibility.class);
            // The intent targets the same service as AccessibilityServiceAction and differs from
            // it only in this action string.
            i.setAction(ServiceAccessibility.ACTION_POWER);
            context.startService(i);

        }
    }
}

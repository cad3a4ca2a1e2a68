/*
 * An edge action that, when run, sends the home intent, so the device's home screen comes to the
 * front over the current app.
 */
package com.calnodex.edgeaction.model.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.actions.EdgeAction;

/**
 * Soft key that goes to the home screen.
 */
public class HomeAction extends EdgeAction {
    public HomeAction(int id, Drawable icon, String title, int titleRes) {
        super(id, icon, title, titleRes);
    }

    @Override
    public void execute() {
        Context context = App.getAppContext();

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is required because the start goes through the application context, not an
        // activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}

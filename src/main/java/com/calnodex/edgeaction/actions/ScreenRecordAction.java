/*
 * Edge action that sends command 0 through EdgeCommandSender and, in the callback, opens the
 * ScreenRecordScene activity with a slide animation.
 */
package com.calnodex.edgeaction.actions;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScreenRecordScene;

public class ScreenRecordAction extends EdgeAction{

    public ScreenRecordAction(int id, Drawable icon, String title, int titleRes) {
        super(id, icon, title, titleRes);
    }

    @Override
    public void execute() {

        EdgeCommandSender.getInstance().sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                Intent i = new Intent(App.getAppContext(), ScreenRecordScene.class);
                // The application context is not an activity, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithSlideAnimation(App.getAppContext(), i);
            }
        });

    }
}

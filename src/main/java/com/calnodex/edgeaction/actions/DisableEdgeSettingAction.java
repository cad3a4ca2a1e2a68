/*
 * Edge action that sends command 0 through EdgeCommandSender with a callback that switches the
 * edge off in AppSessionManager.
 */
package com.calnodex.edgeaction.actions;

import android.graphics.drawable.Drawable;

import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.session.AppSessionManager;
import com.calnodex.edgeaction.data.EdgeCommandSender;

public class DisableEdgeSettingAction extends EdgeAction{
    public DisableEdgeSettingAction(int id, Drawable icon, String title, int titleRes) {
        super(id, icon, title, titleRes);
    }

    @Override
    public void execute() {
        // The session flag is set only inside the callback, so it changes only if the sender
        // invokes onAction.
        EdgeCommandSender.getInstance().sendCommand(0, new ActionCallback() {
            @Override
            public void onAction() {
                AppSessionManager.getInstance().setEdgeEnabled(false);
            }
        });
    }
}

/*
 * Opens PermissionScene as a new task to ask for the given permissions, passing the request code,
 * permission names and explanation as extras. When the edge setting is on, it first sends an edge
 * command and starts the scene only from that command's callback; otherwise it starts at once.
 */
package com.calnodex.edgeaction.util;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.ui.dummy.PermissionScene;
import com.calnodex.edgeaction.ui.setting.SettingStoreImpl;

public class PermissionRequester {
    public static void requestPermissions(Context context, final int requestCode, final String[] permissions, final String explain) {
        if (SettingStoreImpl.getInstance().isEdgeEnabled()) {
            EdgeCommandSender.getInstance().sendCommand(0, new ActionCallback() {
                @Override
                public void onAction() {
                    startPermissionScene(requestCode, permissions, explain);
                }
            });
        } else {
            startPermissionScene(requestCode, permissions, explain);
        }
    }

    private static void startPermissionScene(int requestCode, String[] permissions, String explain) {
        Intent intent = new Intent(App.getInstance(), PermissionScene.class);
        // Needed because the activity is started from the application context, which has no task
        // of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_key_id", requestCode);
        intent.putExtra("intent_key_permissions", permissions);
        intent.putExtra("intent_key_permission_explain", explain);
        App.getInstance().startActivity(intent);
    }
}

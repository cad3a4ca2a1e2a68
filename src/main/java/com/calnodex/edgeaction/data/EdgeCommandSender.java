/*
 * Forwards edge commands to the AppSessionManager singleton, but only while SettingStoreImpl
 * reports the edge as enabled. When the edge is disabled the command is dropped and the callback
 * is never called.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.session.AppSessionManager;
import com.calnodex.edgeaction.ui.setting.SettingStoreImpl;

public class EdgeCommandSender {
    private static com.calnodex.edgeaction.data.EdgeCommandSender instance;

    public static com.calnodex.edgeaction.data.EdgeCommandSender getInstance(){
        if(instance == null){
            instance = new com.calnodex.edgeaction.data.EdgeCommandSender();
        }
        return instance;
    }

    private EdgeCommandSender(){

    }

    public void sendDefaultCommand(){
        // Sends command id 8 with a null callback, under the same enabled check.
        if(SettingStoreImpl.getInstance().isEdgeEnabled()){
            AppSessionManager.getInstance().sendCommand(8, null);
        }
    }

    public void sendCommand(int commandId, ActionCallback callback){
        if(SettingStoreImpl.getInstance().isEdgeEnabled()){
            AppSessionManager.getInstance().sendCommand(commandId, callback);
        }
    }
}

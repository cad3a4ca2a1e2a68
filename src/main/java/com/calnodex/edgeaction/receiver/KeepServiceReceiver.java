package com.calnodex.edgeaction.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.data.EdgeServiceManager;
import com.calnodex.edgeaction.util.Logger;

/**
 * Receives a broadcast and asks EdgeServiceManager to restart the edge service; the intent's action
 * and extras are ignored.
 */
public class KeepServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo("Restart service");
        EdgeServiceManager.getInstance().start();
    }
}

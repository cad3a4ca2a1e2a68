/*
 * Observes whole settings tables rather than single keys and passes every change to the listener
 * list that ToolManager keeps. Call register to start and unregister to stop; onChange runs on the
 * handler given to the constructor.
 */
package com.calnodex.edgeaction.receiver;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.calnodex.edgeaction.data.ToolManager;
import com.calnodex.edgeaction.ui.edge_setting_tool.ToolChangeListener;

import java.util.ArrayList;

/**
 * Watches the system settings the quick tools show (brightness, rotation, volume, airplane mode,
 * Wi-Fi, Bluetooth, location) and tells the tool listeners to reload, so each tool shows its
 * current state.
 */
public class SettingsObserver extends ContentObserver {
    private final Context context;

    public SettingsObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
    }

    public void register() {
        // notifyForDescendants true lets one registration per table catch a change to any key in
        // it. As a result, any change in any of the three tables, even to a key no tool shows,
        // reloads every listener.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
        context.getContentResolver().registerContentObserver(Settings.Global.CONTENT_URI, true, this);
        context.getContentResolver().registerContentObserver(Settings.Secure.CONTENT_URI, true, this);
    }

    public void unregister() {
        // One call removes all three registrations, because they share this observer.
        context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // A copy, since a listener may remove itself while it reloads.
        for (ToolChangeListener listener : new ArrayList<>(ToolManager.getInstance().getToolList())) {
            listener.onToolChanged();
        }
    }
}

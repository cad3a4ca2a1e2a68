/*
 * Common base for push notification content. populate copies the title and body from a
 * RemoteMessage's notification payload and passes any data map to handleData. Subclasses turn the
 * result into an Android Notification in createNotification.
 */
package com.calnodex.edgeaction.firebase.notification.content;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;

import com.calnodex.edgeaction.R;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public abstract class BaseNotification {
    private String title;
    private String body;

    void populate (RemoteMessage message) {
        RemoteMessage.Notification remoteNotification = message.getNotification();
        // A data-only message has no notification payload, which leaves the title and body null.
        title = remoteNotification != null ? remoteNotification.getTitle() : null;
        body = remoteNotification != null ? remoteNotification.getBody() : null;

        Map<String, String> data = message.getData();
        // An empty data map skips handleData entirely.
        if (data.size() > 0) handleData(data);
    }

    protected abstract void handleData (Map<String, String> data);
    protected abstract void handleExtras (Bundle extras);

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public abstract Notification createNotification(Context context);

    /**
     * Subclasses get the launcher icon unless they override this method.
     */
    public int getIcon () {
        return R.mipmap.ic_launcher;
    }
}

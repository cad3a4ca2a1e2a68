/*
 * Maps a notification's key_type to a content class and fills that content from either a push
 * RemoteMessage or an Intent's extras. A missing or unknown type gives null.
 */
package com.calnodex.edgeaction.firebase.notification.content;

import android.content.Intent;
import android.os.Bundle;

import com.calnodex.edgeaction.firebase.notification.NotificationExtras;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class NotificationFactory {
    public static BaseNotification fromIntent (Intent intent) {
        Bundle extras = intent.getExtras();
        // A null extras bundle or a missing key gives -1, which createType maps to null. So
        // handleExtras runs only for known types.
        BaseNotification content = createType(NotificationExtras.getInt(extras, "key_type", -1));
        if(content == null) return null;
        content.handleExtras(extras);
        return content;
    }

    public static BaseNotification fromMessage (RemoteMessage message) {
        Map<String, String> extras = message.getData();
        BaseNotification content = createType(NotificationExtras.getInt(extras, "key_type", -1));
        if(content == null) return null;
        content.populate(message);
        return content;
    }

    private static BaseNotification createType (int type) {
        // Example: key_type "0" yields a DefaultNotification, while "3" or an absent key (-1)
        // falls to default and returns null.
        switch (type) {
            // type 0 is the default notification
            case 0:
                return new DefaultNotification();

            default:
                return null;
        }
    }
}

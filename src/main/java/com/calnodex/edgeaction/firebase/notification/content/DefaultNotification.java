/*
 * Content for key_type 0 pushes. It shows the pushed title and body with the inherited icon and
 * opens ShoppingScene when tapped.
 */
package com.calnodex.edgeaction.firebase.notification.content;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calnodex.edgeaction.s.IconNotification;
import com.calnodex.edgeaction.ui.shopping.ShoppingScene;

import java.util.Map;

public class DefaultNotification extends BaseNotification {
    @Override
    protected void handleData(Map<String, String> data) {
        // DEFAULT NOTIFICATIONS HAVE NO DATA
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // DEFAULT NOTIFICATION HAS NO EXTRAS
    }

    @Override
    public Notification createNotification(Context context) {
        IconNotification notification = new IconNotification(1, false);
        notification.title = getTitle();
        notification.text = getBody();
        notification.smallIcon = getIcon();
        return notification
                .buildNotification(context, "Edge notifications", createPendingIntent(context))
                .build();
    }

    public PendingIntent createPendingIntent (Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // setClassName gives an explicit component in this app's package, so the intent opens
        // ShoppingScene directly.
        intent.setClassName(context, ShoppingScene.class.getName());

        Bundle bundle = new Bundle();
        // key_type is stored as the string "0" because NotificationExtras.getInt reads it with
        // getString. That lets NotificationFactory.fromIntent rebuild a DefaultNotification from
        // the tapped intent.
        bundle.putString("key_type", String.valueOf(0));

        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT means every call yields the same PendingIntent
        // with its extras refreshed. It is shared by all notifications built here and by
        // showNotification.
        return PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

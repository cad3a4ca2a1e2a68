/*
 * Single shared poster of app notifications. Pushes enter through onMessage, which asks
 * NotificationFactory for typed content and posts it via sendNotification. For default pushes it
 * then also calls ResetClock.resetTomorrow. showNotification posts a locally built
 * IconNotification on NotificationChannels.CHANNEL_TWO. Both posting paths draw ids from one
 * counter, so successive posts through this sender do not replace each other.
 */
package com.calnodex.edgeaction.firebase.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.calnodex.edgeaction.data.ResetClock;
import com.calnodex.edgeaction.firebase.notification.content.BaseNotification;
import com.calnodex.edgeaction.firebase.notification.content.DefaultNotification;
import com.calnodex.edgeaction.firebase.notification.content.NotificationFactory;
import com.calnodex.edgeaction.s.IconNotification;
import com.calnodex.edgeaction.s.NotificationChannels;
import com.google.firebase.messaging.RemoteMessage;

public final class NotificationSender {
    /**
     * The broadcast of the big sale alarm; ReceiverBigSale posts its notification.
     */
    public static final String ACTION_BIG_SALE = "com.calnodex.edgeaction.ACTION_BIG_SALE";
    /**
     * Post-incremented on each post: the first notify uses 5555 and the next uses 5556. The
     * counter lives in the singleton, so the sequence restarts with the process.
     */
    private int notificationId = 5555;
    private static NotificationSender instance = null;

    private NotificationSender () {
    }

    public static NotificationSender getInstance () {
        // Created lazily on the first call; later calls return the same object.
        if(instance == null) instance = new NotificationSender();
        return instance;
    }

    public void sendNotification (Context context, BaseNotification content) {
        if(content == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the system returns no NotificationManager, nothing is posted and the counter is not
        // advanced.
        if(manager != null) manager.notify(notificationId++, content.createNotification(context));
    }

    /**
     * Posts a sale notification whose tap opens the store, as a default push does.
     */
    public void showNotification (Context context, IconNotification content) {
        if(content == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager != null) manager.notify(notificationId++, content.buildNotification(context,
                NotificationChannels.CHANNEL_TWO, new DefaultNotification().createPendingIntent(context)).build());
    }

    public void onMessage (Context context, RemoteMessage remoteMessage) {
        BaseNotification content = NotificationFactory.fromMessage(remoteMessage);
        if(content != null) sendNotification(context, content);
        // instanceof is false for null, so an unrecognised key_type neither posts anything nor
        // triggers the reset.
        if(content instanceof DefaultNotification) ResetClock.resetTomorrow();
    }
}

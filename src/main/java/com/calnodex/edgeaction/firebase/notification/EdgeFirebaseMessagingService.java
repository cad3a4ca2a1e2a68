/*
 * Firebase messaging service that forwards every incoming push to the shared NotificationSender,
 * which builds and posts the matching notification. Token refreshes are ignored.
 */
package com.calnodex.edgeaction.firebase.notification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class EdgeFirebaseMessagingService extends FirebaseMessagingService {

    private NotificationSender notificationSender;

    public EdgeFirebaseMessagingService () {
        // The sender singleton is fetched once, at construction, and reused for every message.
        notificationSender = NotificationSender.getInstance();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        notificationSender.onMessage(this, remoteMessage);
    }

    @Override
    public void onNewToken(String value) {
        // Nothing to handle.
    }
}

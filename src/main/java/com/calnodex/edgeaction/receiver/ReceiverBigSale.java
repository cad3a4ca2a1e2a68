package com.calnodex.edgeaction.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.data.ResetClock;
import com.calnodex.edgeaction.firebase.notification.NotificationSender;
import com.calnodex.edgeaction.s.IconNotification;
import com.calnodex.edgeaction.util.ParcelableUtil;

public class ReceiverBigSale extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any intent whose action is missing or differs from ACTION_BIG_SALE, so a reused
        // or stray broadcast shows nothing.
        if (intent == null || intent.getAction() == null || !intent.getAction().equals(NotificationSender.ACTION_BIG_SALE)) {
            return;
        }

        // Users who already own the premium version get no sale notification
        if (App.getInstance().getBillingManager().isPremium()) {
            return;
        }
        // Starts the big sale's day before the payload is read, so the sale runs even if
        // unmarshalling fails.
        ResetClock.resetTomorrow();
        IconNotification notificationData = ParcelableUtil.unmarshall(intent.getByteArrayExtra("notification_data"), IconNotification.CREATOR);
        NotificationSender.getInstance().showNotification(context, notificationData);
        // Clears the pending flag only after the notification was shown; a premium user's early
        // return leaves it set.
        App.getInstance().getPrefsStore().setBoolean("PREF_BIG_SALE_PENDING", false);
    }
}

package com.calnodex.edgeaction.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.helper.BigSaleHelper;
import com.calnodex.edgeaction.notification.NotificationController;
import com.calnodex.edgeaction.notification.NotificationData;
import com.calnodex.edgeaction.util.ParcelableUtil;

public class ReceiverBigSale extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any intent whose action is missing or differs from ACTION_BIG_SALE, so a reused
        // or stray broadcast shows nothing.
        if (intent == null || intent.getAction() == null || !intent.getAction().equals(NotificationController.ACTION_BIG_SALE)) {
            return;
        }

        // Users who already own the premium version get no sale notification
        if (App.getInstance().getBillingManager().isPremium()) {
            return;
        }
        // Runs before the premium check would be revisited and before the payload is read, so the
        // trigger is recorded even if unmarshalling fails.
        BigSaleHelper.onBigSaleTriggered();
        NotificationData notificationData = ParcelableUtil.unmarshall(intent.getByteArrayExtra("notification_data"), NotificationData.CREATOR);
        NotificationController.getInstance().showNotification(context, notificationData);
        // Clears the pending flag only after the notification was shown; a premium user's early
        // return leaves it set.
        App.getInstance().getPrefsStore().setBoolean("PREF_BIG_SALE_PENDING", false);
    }
}

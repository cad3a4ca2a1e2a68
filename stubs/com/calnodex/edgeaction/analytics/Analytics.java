// Stand-in for the app's event reporting to an outside analytics service, which can't be had
// here: each event is written to the log instead.
package com.calnodex.edgeaction.analytics;

import android.util.Log;

public final class Analytics {

    private Analytics() {
    }

    public static void trackFreeUser() {
        Log.i("Analytics", "free_user");
    }

    public static void trackShoppingNotification() {
        Log.i("Analytics", "shopping_notification");
    }
}

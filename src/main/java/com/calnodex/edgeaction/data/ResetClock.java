/*
 * Keeps two timestamps in the shared PurchaseStore, the flash timer and the first-day timer. Each
 * can be read through its own getter and can be set to exactly one day after the current
 * wall-clock time.
 */
package com.calnodex.edgeaction.data;

import com.calnodex.edgeaction.settings.PurchaseStore;
import com.calnodex.edgeaction.settings.PurchaseStoreImpl;

import java.util.Calendar;

public class ResetClock {
    static {
        new ResetClock();
    }

    private static PurchaseStore store = PurchaseStoreImpl.getInstance();

    public static long getLastUpdate() {
        return store.getFlashTimer();
    }

    public static long getNextUpdate() {
        return store.getFirstDayTimer();
    }

    private ResetClock() {
    }

    public static long now() {
        return Calendar.getInstance().getTimeInMillis();
    }

    private static long tomorrow() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms. This is a fixed span of plain arithmetic on epoch
        // millis, so daylight-saving shifts are not taken into account.
        return now() + (24 * 60 * 60 * 1000);
    }

    public static void resetTomorrow() {
        store.setFlashTimer(tomorrow());
    }

    public static void postponeTomorrow() {
        store.setFirstDayTimer(tomorrow());
    }
}

package com.calnodex.edgeaction;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import com.android.billingclient.api.Purchase;
import com.calnodex.edgeaction.billing.BillingListener;
import com.calnodex.edgeaction.billing.BillingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PurchaseTest {
    @Test
    public void scratch() {
        final List<String> events = new ArrayList<>();
        BillingManager m = new BillingManager(RuntimeEnvironment.getApplication(), new BillingListener() {
            public void onBillingError(int c) { events.add("error " + c); }
            public void onBillingConnected() { events.add("connected"); }
            public void onPurchasesUpdated(List<Purchase> p) { events.add("updated " + p); }
        });
        shadowOf(getMainLooper()).idle();
        m.queryPurchases();
        shadowOf(getMainLooper()).idle();
        System.out.println("EVENTS " + events);
    }
}

package com.calnodex.edgeaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.widget.FrameLayout;

import com.calnodex.edgeaction.data.ResetClock;
import com.calnodex.edgeaction.database.AppDatabase;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.receiver.ReceiverSale;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;
import com.welbenor.ads.base.AdAvailability;

import app.ads.admob.AdMobInterstitialAd;
import app.ads.admob.AdMobNativeAd;
import app.ads.facebook.FacebookInterstitialAd;
import app.ads.facebook.FacebookNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** The database and its repository are process singletons: each test starts with a new one. */
    @After
    public void tearDown() throws Exception {
        Field db = AppDatabase.class.getDeclaredField("instance");
        db.setAccessible(true);
        AppDatabase database = (AppDatabase) db.get(null);
        if (database != null) {
            database.close();
            db.set(null, null);
        }
        Field repository = ItemRepository.class.getDeclaredField("instance");
        repository.setAccessible(true);
        repository.set(null, null);
    }

    /** Panel ids of table_edge_panel: 12 weather (sku_weather), 21 voice (sku_voice), 3 tools (free). */
    private static boolean unlocked(int edgeId) {
        return ItemRepository.getInstance().isEnabled(edgeId);
    }

    @Test
    public void panelPurchaseUnlocksOnlyItsPanelAndPremiumUnlocksEvery() {
        DataManager.getInstance().load();
        ShoppingViewModel viewModel = new ShoppingViewModel();
        assertTrue(unlocked(3));
        assertFalse(unlocked(12));

        viewModel.markPurchased("sku_weather");
        assertTrue(unlocked(12));
        assertFalse(unlocked(21));
        assertTrue(viewModel.weatherItem.isExpired());
        assertFalse(viewModel.voiceItem.isExpired());
        assertFalse(App.getInstance().getPremiumChecker().isPremium());

        viewModel.markPurchased("sku_premium_big_sale");
        assertTrue(unlocked(21));
        assertTrue(viewModel.voiceItem.isExpired());
        assertTrue(App.getInstance().getPurchaseStore().removeAds());
        assertTrue(new ShoppingViewModel().alarmItem.isExpired());
    }

    @Test
    public void saleAlarmEndsItsSale() {
        ResetClock.postponeTomorrow();
        ResetClock.resetTomorrow();
        assertTrue(ResetClock.getNextUpdate() > ResetClock.now());

        Intent alarm = new Intent(RuntimeEnvironment.getApplication(), ReceiverSale.class).putExtra("sale", "first_sale");
        RuntimeEnvironment.getApplication().sendBroadcast(alarm);
        shadowOf(getMainLooper()).idle();

        assertTrue(ResetClock.getNextUpdate() <= ResetClock.now());
        assertTrue(ResetClock.getLastUpdate() > ResetClock.now());
        ShoppingViewModel viewModel = new ShoppingViewModel();
        assertFalse(viewModel.firstSaleItem.isShowCountdown());
        assertTrue(viewModel.bigSaleItem.isShowCountdown());
    }

    @Test
    public void adSlotsAskedBeforeAnyAdLoadedAreNotReady() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // As the back press and the panels' sub pages ask, before any ad could load.
        assertFalse(AdAvailability.hasReadyAd(0, new FacebookInterstitialAd(), new AdMobInterstitialAd()));
        assertFalse(AdAvailability.hasReadyAd(0,
                new AdMobNativeAd(RuntimeEnvironment.getApplication(), R.layout.admob_native_edge, container),
                new FacebookNativeAd(RuntimeEnvironment.getApplication(), R.layout.ads_native_edgesub, container)));
        assertEquals(0, container.getChildCount());
    }
}

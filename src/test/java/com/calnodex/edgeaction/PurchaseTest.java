/*
 * Robolectric tests of what purchases and sales change: which panels unlock, what the store lists,
 * and how sale alarms and push messages move ResetClock and post notifications. They also check
 * that ad slots stay empty when no ad loaded. The state lives in singletons and statics, so some
 * tests load DataManager first and every test ends by replacing the database. Purchases go in
 * through ShoppingViewModel, the purchase store, or billing results fed to the store screen's
 * BillingManager.
 */
package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.calnodex.edgeaction.PanelScreen.resetDatabase;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.admob.AdMobInterstitialAd;
import app.ads.admob.AdMobNativeAd;
import app.ads.facebook.FacebookInterstitialAd;
import app.ads.facebook.FacebookNativeAd;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.calnodex.edgeaction.billing.BillingManager;
import com.calnodex.edgeaction.data.ResetClock;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.firebase.notification.EdgeFirebaseMessagingService;
import com.calnodex.edgeaction.firebase.notification.NotificationSender;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.receiver.ReceiverBigSale;
import com.calnodex.edgeaction.receiver.ReceiverSale;
import com.calnodex.edgeaction.s.IconNotification;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingFragment;
import com.calnodex.edgeaction.ui.shopping.ShoppingScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.welbenor.ads.base.AdAvailability;
import java.lang.reflect.Field;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** The database and its repository are process singletons: each test starts with a new one. */
    @After
    public void tearDown() throws Exception {
        resetDatabase();
    }

    /** Panel ids of table_edge_panel: 12 weather (sku_weather), 21 voice (sku_voice), 3 tools (free). */
    private static boolean unlocked(int edgeId) {
        // getInstance is called on every check, so the repository that a test teardown replaced is
        // not reused.
        return ItemRepository.getInstance().isEnabled(edgeId);
    }

    @Test
    public void panelPurchaseUnlocksOnlyItsPanelAndPremiumUnlocksEvery() {
        DataManager.getInstance().load();
        ShoppingViewModel viewModel = new ShoppingViewModel();
        // The starting point is that the free tools panel 3 is unlocked and the weather panel 12
        // is not.
        assertTrue(unlocked(3));
        assertFalse(unlocked(12));

        // A single panel SKU unlocks panel 12 but not panel 21, marks only the weather item
        // isExpired, and does not make the user premium.
        viewModel.markPurchased("sku_weather");
        assertTrue(unlocked(12));
        assertFalse(unlocked(21));
        assertTrue(viewModel.weatherItem.isExpired());
        assertFalse(viewModel.voiceItem.isExpired());
        assertFalse(App.getInstance().getPremiumChecker().isPremium());

        // The big-sale premium SKU unlocks panel 21 and sets removeAds. A newly built view model
        // already reports the alarm item isExpired, so the state outlives the first instance.
        viewModel.markPurchased("sku_premium_big_sale");
        assertTrue(unlocked(21));
        assertTrue(viewModel.voiceItem.isExpired());
        assertTrue(App.getInstance().getPurchaseStore().removeAds());
        assertTrue(new ShoppingViewModel().alarmItem.isExpired());
    }

    @Test
    public void saleAlarmEndsItsSale() {
        // This pair leaves the next update in the future, as asserted, so the receiver's change
        // below can be seen.
        ResetClock.postponeTomorrow();
        ResetClock.resetTomorrow();
        assertTrue(ResetClock.getNextUpdate() > ResetClock.now());

        Intent alarm = new Intent(RuntimeEnvironment.getApplication(), ReceiverSale.class).putExtra("sale", "first_sale");
        // sendBroadcast only queues delivery, so the main looper must idle before ReceiverSale has
        // run.
        RuntimeEnvironment.getApplication().sendBroadcast(alarm);
        shadowOf(getMainLooper()).idle();

        // After the first sale's alarm, the next update is no longer in the future and the last
        // update is; the first sale's countdown hides while the big sale's shows.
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
        // Two native ads built on the container also report not ready, and building them adds no
        // child to it.
        assertFalse(AdAvailability.hasReadyAd(0,
                new AdMobNativeAd(RuntimeEnvironment.getApplication(), R.layout.admob_native_edge, container),
                new FacebookNativeAd(RuntimeEnvironment.getApplication(), R.layout.ads_native_edgesub, container)));
        assertEquals(0, container.getChildCount());
    }

    /** The buy button of the store row titled so (the row's last view). */
    private static Button rowButton(ShoppingScene scene, String title) {
        // The rows are the children of adContainer's parent. In each row, the first child of child
        // 1 is the title and the last child is the buy button; an unknown title throws
        // AssertionError.
        ViewGroup rows = (ViewGroup) scene.findViewById(R.id.adContainer).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            TextView titleView = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
            if (title.contentEquals(titleView.getText())) {
                return (Button) row.getChildAt(row.getChildCount() - 1);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void storeListsItemsUnownedAndAReportedPurchaseUnlocksItsItemAndPanel() throws Exception {
        DataManager.getInstance().load();
        ShoppingScene scene = Robolectric.buildActivity(ShoppingScene.class).setup().get();
        shadowOf(getMainLooper()).idle();

        String purchased = scene.getString(R.string.common_purchased);
        ViewGroup rows = (ViewGroup) scene.findViewById(R.id.adContainer).getParent();
        int shown = 0;
        // The parent's last child is left out. Only visible rows are counted, and none may show
        // the purchased label on its button at index 2.
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE) {
                shown++;
                assertFalse(purchased.contentEquals(((Button) row.getChildAt(2)).getText()));
            }
        }
        // Twelve items; the two sale items show only while their sale runs.
        assertEquals(10, shown);
        // No ad could load: the container stays empty and the store works.
        assertEquals(0, ((ViewGroup) scene.findViewById(R.id.adContainer)).getChildCount());

        // Two purchases in the JSON form Purchase parses: weather is acknowledged, and alarm is
        // the pending one the comment below describes.
        Purchase weather = new Purchase("{\"productId\":\"sku_weather\",\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");
        Purchase pendingAlarm = new Purchase("{\"productId\":\"sku_alarm\",\"purchaseState\":4,"
                + "\"purchaseToken\":\"token2\"}", "signature");
        // As the billing client reports it: a cancelled flow and a pending (unpaid) purchase unlock
        // nothing, a bought SKU only its item.
        Field client = ShoppingScene.class.getDeclaredField("purchaseManager");
        client.setAccessible(true);
        BillingManager billing = (BillingManager) client.get(scene);
        // A USER_CANCELED result carries the weather purchase yet leaves panel 12 locked.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.USER_CANCELED).build(),
                Collections.singletonList(weather));
        assertFalse(unlocked(12));
        // With OK, the weather row shows the purchased label and panel 12 unlocks, while the alarm
        // row keeps its buy label and panel 26 stays locked.
        billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
                java.util.Arrays.asList(weather, pendingAlarm));
        shadowOf(getMainLooper()).idle();

        assertEquals(purchased, rowButton(scene, scene.getString(R.string.purchase_title_weather)).getText().toString());
        assertFalse(purchased.contentEquals(rowButton(scene, scene.getString(R.string.purchase_title_alarm)).getText()));
        assertTrue(unlocked(12));
        assertFalse(unlocked(26));
    }

    @Test
    public void storeOpensFromTheMainScreensTabAndALockedEdgeUntilPremiumIsOwned() throws Exception {
        Robolectric.buildActivity(EdgeLauncherScene.class).setup();
        MainScene main = Robolectric.buildActivity(MainScene.class).setup().get();
        RecyclerView edges = PanelScreen.edgeList(main);
        assertEquals(20, edges.getAdapter().getItemCount());

        // the last row is a sold panel (the alarm): a tap opens the store
        edges.scrollToPosition(19);
        shadowOf(getMainLooper()).idle();
        edges.findViewHolderForAdapterPosition(19).itemView.performClick();
        assertEquals(ShoppingScene.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        // The third tab shows the store fragment. Its row parent holds one child more than the 12
        // items, hence the minus one.
        tabs.getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        Fragment store = main.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof ShoppingFragment).findFirst().get();
        assertEquals(12, ((ViewGroup) store.getView().findViewById(R.id.adContainer).getParent()).getChildCount() - 1);

        // an owner of premium gets no store tab
        App.getInstance().getPurchaseStore().purchase("sku_premium");
        main = Robolectric.buildActivity(MainScene.class).setup().get();
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
    }

    private static int posted() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications().size();
    }

    @Test
    public void bigSaleAlarmPostsItsNotificationUnlessPremium() {
        IconNotification data = new IconNotification(7, false);
        data.title = "Big sale";
        data.text = "Premium at half price";
        data.smallIcon = R.mipmap.ic_launcher;
        // The notification data travels as marshalled Parcel bytes under notification_data.
        // marshall returns the bytes as an array, so the parcel can be recycled before the
        // broadcast.
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        Intent alarm = new Intent(NotificationSender.ACTION_BIG_SALE)
                .setClass(RuntimeEnvironment.getApplication(), ReceiverBigSale.class)
                .putExtra("notification_data", parcel.marshall());
        parcel.recycle();

        RuntimeEnvironment.getApplication().sendBroadcast(alarm);
        shadowOf(getMainLooper()).idle();

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The first notification carries the data's title, and its content intent opens
        // ShoppingScene; the big sale also moves the last update into the future.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Big sale", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ShoppingScene.class.getName(), tap.getComponent().getClassName());
        assertTrue(ResetClock.getLastUpdate() > ResetClock.now());

        // Another action is not the big sale's; an owner of premium gets no sale.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(alarm).setAction("other"));
        App.getInstance().getPurchaseStore().purchase("sku_premium");
        RuntimeEnvironment.getApplication().sendBroadcast(alarm);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, posted());
    }

    @Test
    public void pushMessageOfTheDefaultTypeOpensTheStoreAndStartsTheBigSale() {
        // create runs the service's onCreate; the messages are then passed to onMessageReceived
        // directly.
        EdgeFirebaseMessagingService service = Robolectric.buildService(EdgeFirebaseMessagingService.class).create().get();

        // key_type 5 posts nothing and leaves the last update no later than now.
        service.onMessageReceived(new RemoteMessage.Builder("edge").addData("key_type", "5").build());
        assertEquals(0, posted());
        assertTrue(ResetClock.getLastUpdate() <= ResetClock.now());

        // key_type 0 posts one notification and moves the last update into the future.
        service.onMessageReceived(new RemoteMessage.Builder("edge").addData("key_type", "0").build());
        assertEquals(1, posted());
        assertTrue(ResetClock.getLastUpdate() > ResetClock.now());
    }
}

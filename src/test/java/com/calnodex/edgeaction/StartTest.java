/*
 * Robolectric tests that start the app from its launcher activity and follow the screens it opens:
 * the tutorial, the permission screen, the main screen, the store, the sale and rating dialogs,
 * the edge list and the edge service. Stores held in singletons are dropped before and after each
 * test, so every test begins like a first run. Each step reads the intent the previous screen
 * started, checks its target class and builds that activity from it. Work done off the main
 * thread, such as loading the edge list or writing a toggle, is awaited by idling the main looper
 * and sleeping 10 ms, up to 500 times.
 */
package com.calnodex.edgeaction;

import static com.calnodex.edgeaction.PanelScreen.all;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.data.EdgeServiceManager;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.dialog.RateDialog;
import com.calnodex.edgeaction.factory.SettingFragmentFactory;
import com.calnodex.edgeaction.service.ServiceEdge;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.ui.setting.MainSettingFragment;
import com.calnodex.edgeaction.ui.shopping.ShoppingScene;
import com.calnodex.edgeaction.ui.tutorial.PermissionScene;
import com.calnodex.edgeaction.ui.tutorial.TutorialScene;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final App app = App.getInstance();

    @Before
    public void setUp() throws Exception {
        // Overlay permission is granted by default, so launches skip the permission screen unless
        // a test turns it off again, as the overlay-permission test does.
        restart();
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() throws Exception {
        // Dropping the stores again after each test keeps one test's purchases, toggles and
        // tutorial flag away from the tests that run after it in the same process.
        restart();
    }

    /** What a new process drops: the stores kept in singletons, and the edge service's hold on the old ones. */
    private static void restart() throws Exception {
        SettingsTest.restart();
        // This must run after the stores are dropped, so that getSettings() hands over the new
        // settings store and not the one just dropped.
        PanelScreen.reset(EdgeServiceManager.class, "settings", EdgeServiceManager.getInstance(), App.getInstance().getSettings());
    }

    private Intent nextStarted() {
        // Each call takes the oldest intent off the started-activity queue, so an intent can be
        // read only once; the result is null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the launcher as the home screen does and returns the screen it opens. */
    private Intent launch(Intent intent) {
        // A null intent builds the launcher with its default intent, as a plain launch does;
        // idling runs posted work so the screen it starts is already queued when nextStarted reads
        // it.
        Robolectric.buildActivity(EdgeLauncherScene.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return nextStarted();
    }

    private <T extends Activity> T follow(Intent intent, Class<T> scene) {
        // The intent's target class is checked before the activity is built, so a wrong route
        // fails here with both class names shown.
        assertEquals(scene.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(scene, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private MainScene mainScreen() {
        // The screen opened by the first launch is dropped; only the second launch is expected to
        // open MainScene, and follow asserts that.
        launch(null);
        return follow(launch(null), MainScene.class);
    }

    /**
     * Only one level deep is searched, the child fragments of each top-level fragment, and the
     * first instance of the type wins; an AssertionError is thrown when none exists.
     */
    private static <T extends Fragment> T child(FragmentActivity main, Class<T> type) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Idles until the edge list shows the seeded rows (they come from the database). */
    private static RecyclerView edgeList(Activity main) throws InterruptedException {
        RecyclerView list = main.findViewById(R.id.rvEdge);
        // The loop ends once the adapter has rows, or after 500 rounds of 10 ms (about 5 s). The
        // list is returned even if it is still empty, and the caller's assertions then fail.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        return list;
    }

    /**
     * Rows are looked up by the entry's edge id, because the adapter's order is not the id order.
     */
    private static int position(RecyclerView list, int edgeId) {
        List<Object> items = ((ItemListAdapter) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (((ColorEntry) items.get(i)).id == edgeId) {
                return i;
            }
        }
        throw new AssertionError("no row of edge " + edgeId);
    }

    private static ColorEntry entry(RecyclerView list, int edgeId) {
        return (ColorEntry) ((ItemListAdapter) list.getAdapter()).getItems().get(position(list, edgeId));
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int edgeId) {
        int position = position(list, edgeId);
        // Scrolling and then laying out at a fixed 1080×1920 makes the list bind the row.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The toggle is written off the main thread; the row follows the stored value. */
    private static void awaitEnabled(RecyclerView list, int edgeId, boolean enabled) throws InterruptedException {
        // If the stored value never arrives, the loop gives up after about 5 s and the assertion
        // below reports the mismatch.
        for (int i = 0; i < 500 && entry(list, edgeId).enabled != enabled; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(enabled, entry(list, edgeId).enabled);
    }

    private static void awaitDialog() throws InterruptedException {
        // Dismissing the dialog and resetting ShadowDialog afterwards means the next call waits
        // for a new dialog rather than finding this one as the latest.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();
    }

    /** The README's start command runs the first-run test: it prints each screen's visible texts and saves a PNG of it. */
    private static void print(Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder(activity.getClass().getSimpleName() + ":");
        for (TextView view : all(root, TextView.class)) {
            // Only texts that are both shown and non-empty are printed, so hidden pages of the
            // same layout do not appear in the output.
            if (view.isShown() && view.getText().length() > 0) {
                texts.append(" [").append(view.getText()).append(']');
            }
        }
        System.out.println(texts);
        // Drawing needs the native graphics mode set on the first-run test; Bitmap.createBitmap
        // throws when the decor view has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream png = new FileOutputStream("target/" + activity.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstRunShowsTheTutorialWhoseLastPageOpensTheMainScreenOnce() throws IOException {
        // Because the stores were reset, the launcher treats this as a first run and starts the
        // tutorial.
        ActivityController<EdgeLauncherScene> launcher = Robolectric.buildActivity(EdgeLauncherScene.class).setup();
        print(launcher.get());
        TutorialScene tutorial = follow(nextStarted(), TutorialScene.class);
        TextView next = tutorial.findViewById(R.id.btn_next);
        // Two clicks reach the last page, where the button's label changes to the start string;
        // the third click leaves the tutorial.
        next.performClick();
        next.performClick();
        assertEquals(app.getString(R.string.start), next.getText().toString());
        print(tutorial);
        next.performClick();
        print(follow(nextStarted(), MainScene.class));
        assertTrue(tutorial.isFinishing());
        // The default passed here is true, so reading false proves the tutorial wrote the flag.
        assertFalse(app.getPrefsStore().getBoolean("PREF_FIRST_TUTORIAL", true));

        // Once the flag is stored, a later launch goes straight to MainScene.
        assertEquals(MainScene.class.getName(), launch(null).getComponent().getClassName());
    }

    @Test
    public void pushedStoreNotificationOpensTheStore() {
        // A push notification's "key_type" extra of "0" sends the launcher to the store instead of
        // its usual screen.
        Intent push = new Intent(app, EdgeLauncherScene.class).putExtra("key_type", "0");
        assertEquals(ShoppingScene.class.getName(), launch(push).getComponent().getClassName());
    }

    @Test
    public void withoutOverlayPermissionThePermissionScreenAsksFirst() {
        ShadowSettings.setCanDrawOverlays(false);
        PermissionScene scene = follow(launch(null), PermissionScene.class);
        scene.findViewById(R.id.btnOverlayPermission).performClick();
        Intent ask = nextStarted();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // Permission is granted before the result is delivered, so the scene finds it on return
        // and moves on to the tutorial.
        shadowOf(scene).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(TutorialScene.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsTheStoreTabOnlyWithoutPremium() {
        // The first TabLayout has 3 tabs without premium and 2 after the purchase; the second
        // mainScreen() call builds a new main screen that reads the purchase.
        assertEquals(3, all(mainScreen().findViewById(android.R.id.content), TabLayout.class).get(0).getTabCount());
        app.getPurchaseStore().purchase("sku_premium");
        assertEquals(2, all(mainScreen().findViewById(android.R.id.content), TabLayout.class).get(0).getTabCount());
    }

    private static void click(Dialog dialog, int text) {
        // Idling first lets the dialog finish inflating. The button is then found by its visible
        // text, and an AssertionError names the string if no view shows it.
        shadowOf(getMainLooper()).idle();
        for (TextView view : all(dialog.getWindow().getDecorView(), TextView.class)) {
            if (view.getText().toString().equals(dialog.getContext().getString(text))) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + dialog.getContext().getString(text));
    }

    @Test
    public void firstMainScreenOffersTheSaleOnceAndItsButtonOpensTheStore() {
        mainScreen();
        Dialog sale = ShadowDialog.getLatestDialog();
        click(sale, R.string.common_learn_more);
        assertEquals(ShoppingScene.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(sale.isShowing());

        // The store's intent was already read above. Resetting leaves null as the latest dialog,
        // so the next main screen must show none for the offer to count as shown once.
        ShadowDialog.reset();
        follow(launch(null), MainScene.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksForARatingAndAHighOneOpensTheStorePage() {
        MainScene main = mainScreen();
        // The sale dialog from the first main screen is cleared, so the latest dialog after back
        // is the rating dialog.
        ShadowDialog.reset();
        main.onBackPressed();
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        assertFalse(main.isFinishing());
        // Five stars with the rate button starts the market details page of this package. The
        // second back press, after the dialog, finishes the activity.
        rate.binding.ratingBar.setRating(5);
        click(rate, R.string.setting_general_title_rate);
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void edgeRowTogglesItsEdgeAndALockedEdgeOpensTheStore() throws Exception {
        RecyclerView list = edgeList(mainScreen());
        // The database seeds 20 rows; edge 5 starts off, and a tap turns it on through the
        // background write.
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(entry(list, 5).enabled);
        holder(list, 5).itemView.performClick();
        awaitEnabled(list, 5, true);

        // Edge 4 is locked: a tap opens the store and the row stays locked.
        holder(list, 4).itemView.performClick();
        assertEquals(ShoppingScene.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(entry(list, 4).unlocked);
    }

    @Test
    public void lastEnabledEdgeStaysOnAndAnEighthIsRefused() throws Exception {
        RecyclerView list = edgeList(mainScreen());
        // Edges 2 and 3 are switched off first, which leaves edge 1 as the only edge on. Tapping
        // it shows a dialog and it stays enabled.
        holder(list, 2).itemView.performClick();
        awaitEnabled(list, 2, false);
        holder(list, 3).itemView.performClick();
        awaitEnabled(list, 3, false);
        holder(list, 1).itemView.performClick();
        awaitDialog();
        assertTrue(entry(list, 1).enabled);

        // Edge 1 plus these six makes seven edges on, so an eighth (edge 18) is refused with a
        // dialog and stays off.
        for (int id : new int[]{2, 3, 5, 6, 7, 16}) {
            holder(list, id).itemView.performClick();
            awaitEnabled(list, id, true);
        }
        holder(list, 18).itemView.performClick();
        awaitDialog();
        assertFalse(entry(list, 18).enabled);
    }

    @Test
    public void showEdgeSwitchStopsAndStartsTheEdgeService() {
        MainScene main = mainScreen();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ServiceEdge.class.getName(), start.getComponent().getClassName());
        // The start intent the main screen sent is fed to a built service, so its stopSelf can be
        // observed.
        ServiceEdge service = Robolectric.buildService(ServiceEdge.class, start).create().startCommand(0, 1).get();

        Preference show = child(main, MainSettingFragment.class).findPreference(app.getString(R.string.pref_edge_enable));
        show.performClick();
        // Advancing the clock by 500 ms lets the delayed work after the switch run before the
        // service and the stored setting are checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(app.getSettings().isEdgeEnabled());

        // Switching it back on starts ServiceEdge again, as a new start request.
        show.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ServiceEdge.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void editButtonOfEveryEdgeOpensItsSettingsPage() throws Exception {
        RecyclerView list = edgeList(mainScreen());
        // After premium is bought, the loop waits for the list to refresh until the row of edge 26
        // reads as unlocked, so the edit buttons reflect the purchase.
        app.getPurchaseStore().purchase("sku_premium");
        for (int i = 0; i < 500 && (list.getAdapter().getItemCount() < 20 || !entry(list, 26).unlocked); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        int pages = 0;
        // The loop runs over a copy of the items, so an adapter update while rows are bound cannot
        // disturb it.
        for (Object item : new ArrayList<>(((ItemListAdapter) list.getAdapter()).getItems())) {
            ColorEntry edge = (ColorEntry) item;
            View edit = holder(list, edge.id).itemView.findViewById(R.id.tvEdit);
            // Rows without a visible edit button have no settings page; 16 of the 20 rows have
            // one.
            if (edit.getVisibility() != View.VISIBLE) {
                continue;
            }
            edit.performClick();
            Intent intent = nextStarted();
            assertEquals(edge.id, intent.getIntExtra("EDGE_ID_KEY", 0));
            EdgeSettingScene scene = follow(intent, EdgeSettingScene.class);
            Fragment page = scene.getSupportFragmentManager().findFragmentById(R.id.setting_container);
            // The page shown must be the fragment class the factory makes for that edge id, and it
            // must have built its view.
            assertEquals(SettingFragmentFactory.createSettingFragment(edge.id).getClass(), page.getClass());
            assertNotNull(page.getView());
            pages++;
        }
        assertEquals(16, pages);
    }
}

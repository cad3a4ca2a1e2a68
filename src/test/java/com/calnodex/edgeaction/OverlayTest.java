/*
 * Exercises the floating edge overlay end to end. A boot broadcast starts ServiceEdge, whose
 * handle is swiped open into an EdgePanelView host that pages through the enabled panels. Tests
 * then drive the preview list, soft keys, crop screen, settings button, master switch,
 * quick-settings tile and launcher shortcuts through their real views. Panel rows are inserted
 * into AppDatabase before the service starts, so each row's order, colour and flags decide the
 * pages the host builds. restart clears the session, stores and database before and after every
 * test, and tearDown stops the AppSessionManager before that reset.
 */
package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static com.calnodex.edgeaction.PanelScreen.handle;
import static com.calnodex.edgeaction.PanelScreen.swipeHandle;
import static com.calnodex.edgeaction.PanelScreen.touch;
import static com.calnodex.edgeaction.PanelScreen.window;
import static com.calnodex.edgeaction.PanelScreen.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calnodex.edgeaction.data.EdgeServiceManager;
import com.calnodex.edgeaction.database.AppDatabase;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.service.EdgeTileService;
import com.calnodex.edgeaction.service.ServiceAccessibility;
import com.calnodex.edgeaction.service.ServiceEdge;
import com.calnodex.edgeaction.session.AppSessionManager;
import com.calnodex.edgeaction.test.CropScreenView;
import com.calnodex.edgeaction.test.EdgeContainer;
import com.calnodex.edgeaction.test.EdgePanelView;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.ui.setting.MainSettingFragment;
import com.calnodex.edgeaction.ui.shortcuts.AppShortcutActivity;
import com.calnodex.edgeaction.ui.shortcuts.CreateShortcutActivity;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_screen_recorder.ScreenCaptureScene;
import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.shape.CropIwaOvalShape;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

    private final App app = App.getInstance();

    /** What a new process starts without: the session, the stores, the database, and what is read once. */
    private void restart() throws Exception {
        // After the process-wide reset, EdgeServiceManager's settings field is rebound to the
        // settings object the app holds now, since the manager instance itself survives the reset.
        SettingsTest.restart();
        PanelScreen.newProcess(app);
        PanelScreen.reset(EdgeServiceManager.class, "settings", EdgeServiceManager.getInstance(), app.getSettings());
    }

    @Before
    public void setUp() throws Exception {
        restart();
        // what the launcher loads before the first screen
        DataManager.getInstance().load();
    }

    @After
    public void tearDown() throws Exception {
        // The session is stopped before restart so whatever it is running ends before its state is
        // cleared.
        AppSessionManager.getInstance().stop();
        restart();
    }

    /** Boot: the receiver starts the edge service, which the system then creates and starts. */
    private ServiceEdge startEdgeService() {
        // Addressing the broadcast to the app's own package reaches only its receiver; idling runs
        // that receiver, which records a start of ServiceEdge.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ServiceEdge.class.getName(), start.getComponent().getClassName());
        // Robolectric records startService without creating the service, so the test builds it
        // from the recorded intent and runs onCreate and then onStartCommand.
        return Robolectric.buildService(ServiceEdge.class, start).create().startCommand(0, 1).get();
    }

    /**
     * Subtitles are read in child order, which is the order the host pages through the panels.
     */
    private static List<String> titles(EdgePanelView host) {
        ViewGroup edges = host.findViewById(R.id.edgeLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < edges.getChildCount(); i++) {
            titles.add(((TextView) edges.getChildAt(i).findViewById(R.id.tvSubTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Returns the one visible page, or null if none is visible; the assertNull fails the test if
     * two pages are visible at once.
     */
    private static EdgeContainer shown(EdgePanelView host) {
        ViewGroup edges = host.findViewById(R.id.edgeLayout);
        EdgeContainer shown = null;
        for (int i = 0; i < edges.getChildCount(); i++) {
            if (edges.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertNull(shown);
                shown = (EdgeContainer) edges.getChildAt(i);
            }
        }
        return shown;
    }

    /** Drags the current panel's strip inward by a third of the strip and lets the slide settle. */
    private static void pageForward(EdgePanelView host) {
        float w = host.getWidth();
        // The finger starts 5 px inside the right edge and moves inward twice by w * 45 / 100 / 3.
        // For a 1080 px host that is 48600 / 100 = 486, then / 3 = 162 px per step, ending 324 px
        // from the start.
        float step = w * 45 / 100 / 3;
        host.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, w - 5, 200));
        host.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, w - 5 - step, 200));
        host.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, w - 5 - 2 * step, 200));
        host.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, w - 5 - 2 * step, 200));
        // 400 ms lets the slide finish, so the visible page is read only after paging completes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static int shownIndex(EdgePanelView host) {
        // indexOfChild(null) gives -1 when no page is visible.
        return ((ViewGroup) host.findViewById(R.id.edgeLayout)).indexOfChild(shown(host));
    }

    @Test
    public void bootStartsTheServiceWhoseHandleSwipeOpensTheEnabledPanelsInTheStoredOrder() throws Exception {
        // the reorder screen stores new positions: tools first; people gets a colour
        ColorEntry tools = new ColorEntry();
        // The expected order below is tool, app, people: tools at order -1 comes first, people at
        // order 1 comes last, and the app panel, not inserted here, falls between them.
        tools.id = 3;
        tools.enabled = tools.unlocked = true;
        tools.order = -1;
        ColorEntry people = new ColorEntry();
        people.id = 2;
        people.enabled = people.unlocked = true;
        people.order = 1;
        people.color = "#FF00FF00";
        AppDatabase.getInstance(app).edgePanelDao().insert(tools);
        AppDatabase.getInstance(app).edgePanelDao().insert(people);

        startEdgeService();
        View handle = handle();
        assertNotNull(handle);
        // the handle screen's width and alpha sliders move the handle on screen
        app.getEdgeSettings().setEdgeViewWidth(150);
        app.getEdgeSettings().setEdgeViewAlpha(0.5f);
        assertEquals(AppUtils.dpToPx(150) / 5, handle.getLayoutParams().width);
        assertEquals(0.5f, handle.getAlpha(), 0.001f);

        EdgePanelView host = swipeHandle(3);
        assertEquals(List.of(app.getString(R.string.sub_title_tool_edge), app.getString(R.string.sub_title_app_edge),
                app.getString(R.string.sub_title_people_edge)), titles(host));
        assertEquals(0, shownIndex(host));
        View peopleBackground = ((ViewGroup) host.findViewById(R.id.edgeLayout)).getChildAt(2).findViewById(R.id.mainBackground);
        // Masking with 0xFFFFFF compares only the RGB part, since the background alpha setting can
        // change the colour's alpha.
        assertEquals(0x00FF00, ((ColorDrawable) peopleBackground.getBackground()).getColor() & 0xFFFFFF);
    }

    @Test
    public void handleStaysAfterTurningToLandscapeAndBack() {
        ServiceEdge service = startEdgeService();
        Configuration config = new Configuration(app.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Rotating to landscape and back calls onConfigurationChanged twice, and the handle must
        // still be visible afterwards.
        service.onConfigurationChanged(config);
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        service.onConfigurationChanged(config);
        assertEquals(View.VISIBLE, handle().getVisibility());
    }

    @Test
    public void draggingTheStripPagesToTheNextPanelAndWrapsAround() throws Exception {
        startEdgeService();
        EdgePanelView host = swipeHandle(3);

        // With three panels, one drag reaches index 1, and two more pass index 2 and wrap to 0.
        pageForward(host);
        assertEquals(1, shownIndex(host));
        pageForward(host);
        pageForward(host);
        assertEquals(0, shownIndex(host));
    }

    @Test
    public void backgroundSettingsChangedWhileTheHostIsOpenReachIt() throws Exception {
        startEdgeService();
        EdgePanelView host = swipeHandle(3);
        app.getEdgeSettings().setBackgroundAlpha(0.5f);
        app.getEdgeSettings().setBackgroundColor(0xFF112233);

        assertEquals(0.5f, host.findViewById(R.id.themeBackground).getAlpha(), 0.001f);
        // 0x80 is 128, about half of 255, matching the 0.5 background alpha set above.
        assertEquals(0x80, ((ColorDrawable) shown(host).findViewById(R.id.mainBackground).getBackground()).getAlpha());
        assertEquals(0xFF112233, ((ColorDrawable) host.findViewById(R.id.themeBackground).getBackground()).getColor());
    }

    @Test
    public void thePreviewListJumpsToAPanelAndHomeLeavesTheHostForTheMainScreen() throws Exception {
        // an enabled row left by a panel this version no longer has: no panel, and so no preview
        ColorEntry retired = new ColorEntry();
        retired.id = 8;
        retired.enabled = retired.unlocked = true;
        retired.order = -1;
        AppDatabase.getInstance(app).edgePanelDao().insert(retired);
        startEdgeService();
        EdgePanelView host = swipeHandle(3);
        View previews = host.findViewById(R.id.previewLayout);
        host.findViewById(R.id.btnNavigator).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, previews.getVisibility());

        RecyclerView previewList = host.findViewById(R.id.rvEdgePreview);
        // The last preview maps to page 2, the tool panel; the retired row adds no preview, so it
        // cannot shift this position.
        previewList.findViewHolderForAdapterPosition(previewList.getAdapter().getItemCount() - 1).itemView.performClick();
        assertEquals(View.GONE, previews.getVisibility());
        assertEquals(2, shownIndex(host));
        assertEquals(app.getString(R.string.sub_title_tool_edge), ((TextView) shown(host).findViewById(R.id.tvSubTitle)).getText().toString());

        // Home closes the host window and starts MainScene.
        host.findViewById(R.id.btnHome).performClick();
        assertNull(window(EdgePanelView.class));
        assertEquals(MainScene.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back works in touch mode, as after any tap: the crop screen and the host take focus when they open. */
    @Test
    public void backClosesTheCropScreenAndATapOutsideTheStripOrBackClosesThePanelHost() throws Exception {
        // Touch mode is set before the crop screen opens so the screen starts in touch mode, the
        // state in which back is tested.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        clickSoftKey(7);
        CropScreenView crop = window(CropScreenView.class);
        assertTrue(crop.isInTouchMode());
        crop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(window(CropScreenView.class));

        EdgePanelView host = swipeHandle(4);
        // A tap at x = 10 is far from the strip at the right edge, so it closes the host but
        // leaves the handle.
        host.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 200));
        host.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, 200));
        assertNull(window(EdgePanelView.class));
        assertNotNull(handle());

        // The argument matches the panel count, four here once clickSoftKey has added the soft-key
        // row.
        host = swipeHandle(4);
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(window(EdgePanelView.class));
    }

    @Test
    public void thePanelSettingsButtonClosesTheHostAndOpensThatEdgesSettings() throws Exception {
        startEdgeService();
        EdgePanelView host = swipeHandle(3);
        EdgeContainer apps = shown(host);
        assertEquals(app.getString(R.string.sub_title_app_edge), ((TextView) apps.findViewById(R.id.tvSubTitle)).getText().toString());
        pageForward(host);
        // The app panel shows first, so one drag reaches the next panel, whose id 2 the settings
        // intent must carry under EDGE_ID_KEY.
        shown(host).getSettingView().performClick();

        assertNull(window(EdgePanelView.class));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(EdgeSettingScene.class.getName(), settings.getComponent().getClassName());
        assertEquals(2, settings.getIntExtra("EDGE_ID_KEY", 0));
    }

    /**
     * Searches depth first through child fragment managers and returns the first
     * MainSettingFragment found, or null if none exists.
     */
    static MainSettingFragment masterSwitchOf(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            MainSettingFragment found = fragment instanceof MainSettingFragment ? (MainSettingFragment) fragment
                    : masterSwitchOf(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theMasterSwitchOnTheEdgeListStopsTheEdgeAndStartsItAgain() {
        startEdgeService();
        MainScene main = Robolectric.buildActivity(MainScene.class).setup().get();
        shadowOf(getMainLooper()).idle();
        SwitchPreference enable = masterSwitchOf(main.getSupportFragmentManager()).findPreference(app.getString(R.string.pref_edge_enable));

        // The first click turns the edge off; 600 ms lets the service remove the handle.
        enable.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(handle());

        // Cleared so that the start read below comes from the second click, not from the boot
        // start earlier.
        shadowOf(app).clearStartedServices();
        enable.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ServiceEdge.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void theQuickSettingsTileStartsTheEdgeAndThenStopsIt() {
        // The edge is switched off first so the tile starts inactive and the first click is the
        // one that turns it on.
        app.getEdgeSettings().setEdgeEnabled(false);
        EdgeTileService tileService = Robolectric.buildService(EdgeTileService.class).create().get();
        tileService.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tileService.getQsTile().getState());

        tileService.onClick();
        assertTrue(app.getEdgeSettings().isEdgeEnabled());
        Intent start = shadowOf(app).getNextStartedService();
        // The tile only records the start, so the test builds ServiceEdge from that intent to get
        // a handle.
        Robolectric.buildService(ServiceEdge.class, start).create().startCommand(0, 1);
        assertNotNull(handle());

        tileService.onClick();
        assertEquals(Tile.STATE_INACTIVE, tileService.getQsTile().getState());
        assertNull(handle());
        assertTrue(!app.getEdgeSettings().isEdgeEnabled());
    }

    @Test
    public void theLauncherOpenShortcutOpensThePanelHost() throws Exception {
        startEdgeService();
        // CreateShortcutActivity answers with a result whose EXTRA_SHORTCUT_INTENT is the intent a
        // launcher would fire; creating AppShortcutActivity with it must open the host.
        Intent result = shadowOf(Robolectric.buildActivity(CreateShortcutActivity.class).create().get()).getResultIntent();
        Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);

        Robolectric.buildActivity(AppShortcutActivity.class, shortcut).create();
        assertNotNull(window(EdgePanelView.class));
    }

    @Test
    public void theLauncherToggleShortcutStopsTheRunningEdge() throws Exception {
        startEdgeService();
        // Parses the shortcuts XML and keeps the id of the latest shortcut tag, so each intent tag
        // is matched to the shortcut that encloses it; only the intent under the toggle shortcut
        // is built.
        String android = "http://schemas.android.com/apk/res/android";
        XmlResourceParser shortcuts = app.getResources().getXml(R.xml.shortcuts);
        String id = null;
        Intent toggle = null;
        for (int event = shortcuts.next(); event != XmlResourceParser.END_DOCUMENT; event = shortcuts.next()) {
            if (event != XmlResourceParser.START_TAG) {
                continue;
            }
            if (shortcuts.getName().equals("shortcut")) {
                id = shortcuts.getAttributeValue(android, "shortcutId");
            } else if (shortcuts.getName().equals("intent") && "toggle".equals(id)) {
                toggle = new Intent(shortcuts.getAttributeValue(android, "action")).setClassName(
                        shortcuts.getAttributeValue(android, "targetPackage"), shortcuts.getAttributeValue(android, "targetClass"));
            }
        }

        Robolectric.buildActivity(AppShortcutActivity.class, toggle).create();
        assertNull(handle());
        assertTrue(!app.getEdgeSettings().isEdgeEnabled());
    }

    /** Unlocks the soft-key panel (the test's own purchase), puts it first and clicks one key. */
    private void clickSoftKey(int position) throws Exception {
        ColorEntry softKeys = new ColorEntry();
        softKeys.id = 4;
        softKeys.enabled = softKeys.unlocked = true;
        softKeys.order = -1;
        AppDatabase.getInstance(app).edgePanelDao().insert(softKeys);
        startEdgeService();
        EdgePanelView host = swipeHandle(4);
        assertEquals(app.getString(R.string.sub_title_soft_key_edge), ((TextView) shown(host).findViewById(R.id.tvSubTitle)).getText().toString());
        RecyclerView keys = shown(host).findViewById(R.id.rvSoftKey);
        // Clicking a key must close the host, which the final assert of this helper checks.
        keys.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(window(EdgePanelView.class));
    }

    // --- smart-select crop screen ---

    @Test
    public void smartOvalKeyShowsTheOvalCropScreenWhoseDoneOpensTheCaptureInSmartSelectMode() throws Exception {
        // Position 7 in the soft-key list is the smart oval key.
        clickSoftKey(7);

        CropScreenView crop = window(CropScreenView.class);
        assertNotNull(crop);
        CropIwaView cropView = crop.findViewById(R.id.crop_view);
        assertTrue(cropView.configureOverlay().getCropShape() instanceof CropIwaOvalShape);

        crop.findViewById(R.id.btnDone).performClick();

        assertNull(window(CropScreenView.class));
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenCaptureScene.class.getName(), capture.getComponent().getClassName());
        assertTrue(capture.getBooleanExtra(ScreenCaptureScene.EXTRA_SMART_SELECT, false));
        // A screen bitmap twice the crop view's size in each direction is cut by the session's
        // effect, and the result must be smaller in both directions.
        Bitmap screen = Bitmap.createBitmap(crop.getWidth() * 2, crop.getHeight() * 2, Bitmap.Config.ARGB_8888);
        Bitmap cropped = AppSessionManager.getInstance().applyEffect(screen);
        assertTrue(cropped.getWidth() < screen.getWidth() && cropped.getHeight() < screen.getHeight());
    }

    // --- accessibility actions ---

    @Test
    public void backKeyPerformsTheGlobalBackActionThroughTheAccessibilityService() throws Exception {
        // Turning accessibility on and listing ServiceAccessibility in the secure settings makes
        // the app treat its service as enabled, so the back key sends it a start intent.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ServiceAccessibility.class.getName());

        // Position 1 in the soft-key list is the back key.
        clickSoftKey(1);

        Intent sent = shadowOf(app).getNextStartedService();
        // Building the service from the recorded intent and running startCommand is where the
        // global back action is performed.
        ServiceAccessibility service = Robolectric.buildService(ServiceAccessibility.class, sent).create().startCommand(0, 1).get();
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void aKeyWithTheServiceOffOpensAccessibilitySettingsInstead() throws Exception {
        clickSoftKey(1);

        ShadowApplication shadowApp = shadowOf(app);
        // With no accessibility settings written, no service start is recorded and the
        // accessibility settings screen opens instead.
        assertNull(shadowApp.getNextStartedService());
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowApp.getNextStartedActivity().getAction());
    }

    /** Every panel type the factory makes, enabled and unlocked, is built, shown and released by the host. */
    @Test
    public void everyPanelTypeIsBuiltShownAndReleasedByTheHost() throws Exception {
        // Each entry's order is its array index, so page i is expected to show ids[i].
        int[] ids = {1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 16, 18, 19, 20, 21, 22, 23, 24, 26};
        for (int i = 0; i < ids.length; i++) {
            ColorEntry entry = new ColorEntry();
            entry.id = ids[i];
            entry.enabled = entry.unlocked = true;
            entry.order = i;
            AppDatabase.getInstance(app).edgePanelDao().insert(entry);
        }
        startEdgeService();
        EdgePanelView host = swipeHandle(ids.length);
        for (int i = 0; i < ids.length; i++) {
            // A fresh entry with only its id set supplies the expected title, so the title is
            // expected to depend on the id alone.
            ColorEntry entry = new ColorEntry();
            entry.id = ids[i];
            assertEquals(entry.getTitle(), ((TextView) shown(host).findViewById(R.id.tvSubTitle)).getText().toString());
            pageForward(host);
        }
        // After ids.length forward drags the host has wrapped back to the first page.
        assertEquals(0, shownIndex(host));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(window(EdgePanelView.class));
    }
}

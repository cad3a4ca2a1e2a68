/*
 * Drives the app's settings screens through their views under Robolectric and checks two things:
 * what each screen stores, through the edge settings source, the prefs store, the lighting prefs
 * or the database read with FavoriteViewModel, and that the stored values come back when the
 * screen is recreated or the process is started again. Every test begins and ends with restart,
 * which clears the database and the cached stores. Helpers find views by type or exact text, lay
 * them out at a fixed phone size and idle the main looper. Lists filled from the database are
 * polled until their rows appear.
 */
package com.calnodex.edgeaction;

import static com.calnodex.edgeaction.PanelScreen.all;
import static com.calnodex.edgeaction.PanelScreen.await;
import static com.calnodex.edgeaction.PanelScreen.resetDatabase;
import static com.calnodex.edgeaction.PanelScreen.shown;
import static com.calnodex.edgeaction.PanelScreen.windows;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.DraggableItemAdapter;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.data.EdgeServiceManager;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.database.viewmodel.FavoriteViewModel;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.service.ServiceNotification;
import com.calnodex.edgeaction.session.AppSessionManager;
import com.calnodex.edgeaction.ui.background.BackgroundScene;
import com.calnodex.edgeaction.ui.edge_background.EdgeBackgroundScene;
import com.calnodex.edgeaction.ui.faq.FaqScene;
import com.calnodex.edgeaction.ui.gallery.GalleryScene;
import com.calnodex.edgeaction.ui.lighting.EdgeLightingAppScene;
import com.calnodex.edgeaction.ui.lighting.EdgeLightingScene;
import com.calnodex.edgeaction.ui.lighting.LightingPrefs;
import com.calnodex.edgeaction.ui.privacy.PrivacyScene;
import com.calnodex.edgeaction.ui.reorder.ReorderScene;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.ui.setting.SettingStoreImpl;
import com.calnodex.edgeaction.ui.setting.SettingsFragment;
import com.calnodex.edgeaction.ui.setting.handle_setting.HandleSettingScene;
import com.calnodex.edgeaction.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGradientDrawable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Every store, shadow and resource lookup in the tests goes through this application object.
     */
    private final App app = App.getInstance();
    /**
     * Assigned in setUp only after the process reset, so it is the settings source of the fresh
     * state. Tests read it to see what a screen wrote, and some write to it first so a screen
     * opens on a known value.
     */
    private EdgeSettingsSource settings;

    @Before
    public void setUp() throws Exception {
        // The reset has to come before newProcess, so the new process starts from an empty
        // database and uncached stores rather than from values left over from an earlier test.
        restart();
        PanelScreen.newProcess(app);
        // Read after newProcess so that it comes from the state that was just rebuilt.
        settings = app.getEdgeSettings();
    }

    @After
    public void tearDown() throws Exception {
        // Clearing again afterwards keeps this test's database rows and cached stores from
        // reaching whatever test runs next.
        restart();
    }

    /** What a restart of the process drops: the shared stores, the database and the overlay handle. */
    static void restart() throws Exception {
        // Also called in the middle of a test, as the process ending. Whatever must survive a
        // restart, such as the chosen language, therefore has to be kept outside what this method
        // clears.
        resetDatabase();
        // Writes null to SettingStoreImpl's static instance field, so the next process builds its
        // store again instead of reusing the one cached here.
        PanelScreen.reset(SettingStoreImpl.class, "instance", null, null);
        PanelScreen.reset(AppSessionManager.class, "instance", null, null);
    }

    /** Idles until the list shows the given number of rows (the rows come from the database). */
    private static void awaitRows(RecyclerView list, int rows) throws InterruptedException {
        // Runs at most 500 rounds of idling the main looper and sleeping 10 ms, so it waits about
        // five seconds at most. The sleep gives the database query time to finish off the main
        // thread. The adapter may still be null at first. If the count never matches, the loop
        // just ends and the assertion below fails.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() != rows); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A RecyclerView only creates child views during layout, so the child count must be read
        // after it. The 1920 px height has to fit every expected row, because the assertion counts
        // laid-out children, not adapter items.
        layout(list);
        assertEquals(rows, list.getChildCount());
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 pixel specs give the tree a real size, so lists bind their rows. Any
        // view can be passed, usually the content root.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View root(Activity activity) {
        // The content root holds only the scene's own layout, without the window decor around it.
        return activity.findViewById(android.R.id.content);
    }

    private static List<SeekBar> bars(Activity activity) {
        // Tests pick bars by position (alpha, offset and so on), so they depend on all returning
        // the bars in the same order every time.
        return all(root(activity), SeekBar.class);
    }

    private static TextView text(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            // The whole text must match, not part of it. The first match in tree order wins.
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        // Throwing an AssertionError makes a missing label fail the test with the label in the
        // message.
        throw new AssertionError("no text " + text);
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> scene) {
        // setup runs the activity through create, start and resume. The idle that follows runs
        // work those steps posted, such as observers delivering their first data.
        ActivityController<T> controller = Robolectric.buildActivity(scene).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private String nextStarted() {
        // Takes the oldest queued start off the application's shadow, so each call pairs with one
        // started screen. It returns null when nothing is queued. It needs an explicit component,
        // which is why the rate link is checked through its data string instead.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static View row(RecyclerView list, String label) {
        // Looks only at laid-out children, so call it after awaitRows. A row matches when any
        // TextView inside it has exactly the label.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (all(list.getChildAt(i), TextView.class).stream().anyMatch(view -> view.getText().toString().equals(label))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static List<Integer> ids(List<ColorEntry> entries) {
        List<Integer> ids = new ArrayList<>();
        for (ColorEntry entry : entries) {
            // Keeps the entries' order, so the result can be compared against an expected order.
            ids.add(entry.id);
        }
        return ids;
    }

    // --- the settings tab ---

    private static SettingsFragment settingsTab(FragmentActivity main) {
        // The settings preferences live one level down: each page fragment of the main screen
        // hosts child fragments, and the first SettingsFragment found among them is returned.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof SettingsFragment) {
                    return (SettingsFragment) child;
                }
            }
        }
        throw new AssertionError("the settings tab is not there");
    }

    private Preference pref(SettingsFragment tab, int key) {
        // Preference keys are string resources, resolved here through the application's resources.
        return tab.findPreference(app.getString(key));
    }

    @Test
    public void settingsTabOpensEachOfItsScreens() {
        SettingsFragment tab = settingsTab(open(MainScene.class).get());

        // A LinkedHashMap keeps the insertion order, so screens are clicked and checked in the
        // order listed.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.string.pref_handle_setting, HandleSettingScene.class);
        screens.put(R.string.pref_background, BackgroundScene.class);
        screens.put(R.string.pref_reorder, ReorderScene.class);
        screens.put(R.string.pref_edge_background, EdgeBackgroundScene.class);
        screens.put(R.string.pref_privacy_policy, PrivacyScene.class);
        screens.put(R.string.pref_faq, FaqScene.class);
        screens.put(R.string.pref_edge_lighting_app, EdgeLightingAppScene.class);
        screens.put(R.string.pref_edge_lighting_style, EdgeLightingScene.class);
        // Drops the starts queued while the main screen opened, so the first pop below returns
        // only what the first click started.
        shadowOf(app).clearNextStartedActivities();
        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            // Each click is followed by exactly one pop, so a preference that started nothing, or
            // more than one screen, puts every later assertion out of step.
            pref(tab, screen.getKey()).performClick();
            assertEquals(screen.getValue().getName(), nextStarted());
        }
        // rate opens the app's store page
        pref(tab, R.string.pref_rate).performClick();
        // The rate intent has no explicit component, so its market URI, built from this package
        // name, is compared instead.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        // version shows the installed version and, being the latest, opens nothing
        assertEquals("1.0", pref(tab, R.string.pref_version).getSummary().toString());
        pref(tab, R.string.pref_version).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void settingsTabSwitchesAndLanguageAreKeptAfterTheScreenIsRecreated() {
        SettingsFragment tab = settingsTab(open(MainScene.class).get());
        // Full screen starts on, so this click turns it off. The vibrate click on the next line
        // turns vibration on.
        pref(tab, R.string.pref_fullscreen).performClick();
        pref(tab, R.string.pref_vibrate).performClick();
        ((ListPreference) pref(tab, R.string.pref_languages)).callChangeListener("de_DE");
        ((ListPreference) pref(tab, R.string.pref_edge_lighting_show)).callChangeListener("Screen on");
        // the new language takes effect after the restart the dialog offers
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // what the edge reads: no full-screen panels (on until now), vibration on opening
        assertFalse(settings.isFullScreen());
        // The edge reads these through the settings source, so the switches must write there at
        // click time, before the screen is recreated.
        assertTrue(settings.isVibrate());

        // A second main screen, opened without closing the first, has to read everything back from
        // storage rather than from the first screen's views.
        MainScene main = open(MainScene.class).get();
        SettingsFragment reopened = settingsTab(main);
        // The stored language is applied to the configuration of a newly created main screen, here
        // German as de_DE.
        assertEquals(new Locale("de", "DE"), main.getResources().getConfiguration().getLocales().get(0));
        assertFalse(((SwitchPreference) pref(reopened, R.string.pref_fullscreen)).isChecked());
        assertTrue(((SwitchPreference) pref(reopened, R.string.pref_vibrate)).isChecked());
        // The list keeps the locale code as its value and shows the language's own name as its
        // summary.
        assertEquals("de_DE", ((ListPreference) pref(reopened, R.string.pref_languages)).getValue());
        assertEquals("Deutsch", pref(reopened, R.string.pref_languages).getSummary().toString());
        assertEquals("Screen on", ((ListPreference) pref(reopened, R.string.pref_edge_lighting_show)).getValue());
    }

    @Test
    public void deutschPickedInTheLanguageDialogShowsTheMainScreenAndTheSettingsTabInGerman() throws Exception {
        MainScene main = open(MainScene.class).get();
        SettingsFragment tab = settingsTab(main);
        // English by default
        layout(root(main));
        // shown gives the texts in the tree joined by "|", so the start of the string is the first
        // visible label on the main screen.
        assertTrue(shown(root(main)).startsWith("Show edge|"));
        assertTrue(shown(tab.getView()).contains("|Language|English|"));

        pref(tab, R.string.pref_languages).performClick();
        // Idling lets the list dialog opened by the click show before the test reads it.
        shadowOf(getMainLooper()).idle();
        // the languages the app has strings for
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Two entries are expected, with Deutsch at position 1.
        assertEquals(2, languages.getAdapter().getCount());
        assertEquals("Deutsch", languages.getAdapter().getItem(1).toString());
        // Going through the dialog item click, not callChangeListener, checks the real path: the
        // dialog sets the value and the listener then shows the restart dialog.
        languages.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The restart message is still read from the main screen's resources, which are still
        // English at this point.
        assertEquals(main.getString(R.string.reboot_app), message.getText().toString());

        // OK ends the process and the alarm starts the main screen again (here without System.exit)
        restart();
        // An explicit intent for the main screen, built the same way the alarm's restart would
        // start it.
        MainScene german = Robolectric.buildActivity(MainScene.class, new Intent(app, MainScene.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        layout(root(german));
        assertTrue(shown(root(german)).startsWith("Edge-Panel anzeigen|"));
        String settingsTab = shown(settingsTab(german).getView());
        // The settings tab's first two labels must now be German too, not only the main screen.
        assertTrue(settingsTab.startsWith("Griff|Vollbild|"));
        assertTrue(settingsTab.contains("|Sprache|Deutsch|"));
    }

    /** The People row of the edge list, the "Show lighting" row and the panel host's settings button. */
    private List<String> placesReadThroughTheApp(MainScene main) throws Exception {
        // Row 1 of the edge list is the People edge, whose title is read below.
        RecyclerView list = PanelScreen.edgeList(main);
        layout(root(main));
        String people = ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString();
        // The lighting choice shows through its summary, which is localized while the stored value
        // is not.
        String lighting = pref(settingsTab(main), R.string.pref_edge_lighting_show).getSummary().toString();
        DataManager.getInstance().load();
        // Points the panel host's settings field at the current process's settings, so after a
        // restart the host reads the new language and not the object it cached earlier.
        PanelScreen.reset(EdgeServiceManager.class, "settings", EdgeServiceManager.getInstance(), app.getSettings());
        // Starting the session adds the overlay. swipeHandle(3) then opens the panel so its
        // settings button can be read, and stop removes the overlay so a second call starts fresh.
        AppSessionManager.getInstance().start();
        String button = ((TextView) PanelScreen.swipeHandle(3).findViewById(R.id.btnSetting)).getText().toString();
        AppSessionManager.getInstance().stop();
        // The order is fixed as people, lighting, button, which the expected lists in the test
        // follow.
        return Arrays.asList(people, lighting, button);
    }

    @Test
    public void deutschReachesTheEdgeNamesThePanelHostAndTheLightingChoicesReadThroughTheApp() throws Exception {
        Robolectric.buildActivity(EdgeLauncherScene.class).setup();
        MainScene main = open(MainScene.class).get();
        ListPreference show = (ListPreference) pref(settingsTab(main), R.string.pref_edge_lighting_show);
        // Opens the lighting show dialog. Position 2 in it is the choice that reads "Screen off"
        // in English.
        show.performClick();
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        shadowOf(getMainLooper()).idle();
        // English with no language chosen
        assertEquals(Arrays.asList("People", "Screen off", "Settings"), placesReadThroughTheApp(main));

        ((ListPreference) pref(settingsTab(main), R.string.pref_languages)).callChangeListener("de_DE");
        // a new process: the application starts again
        restart();
        // Sets App's initialized flag back to false, so the onCreate below runs its start-up work
        // again as in a new process.
        PanelScreen.reset(App.class, "initialized", app, false);
        app.onCreate();
        MainScene german = Robolectric.buildActivity(MainScene.class, new Intent(app, MainScene.class)).setup().get();
        // All three places change language after the new start: the edge name, the lighting
        // summary and the panel button.
        assertEquals(Arrays.asList("Kontakte", "Bildschirm aus", "Einstellungen"), placesReadThroughTheApp(german));
        // Only the shown text is translated. The stored choice stays the English key "Screen off".
        assertEquals("Screen off", app.getPrefsStore().getEdgeLightingShow());
    }

    // --- handle ---

    @Test
    public void handleSettingsAreKeptAndDrawTheEdgeHandle() {
        ActivityController<HandleSettingScene> controller = open(HandleSettingScene.class);
        HandleSettingScene scene = controller.get();
        List<SeekBar> bars = bars(scene); // alpha, offset, width, height
        assertEquals(4, bars.size());
        // Progress values: alpha 40, offset 1200, width 150, height 120, each checked again after
        // the reopen and on the overlay.
        bars.get(0).setProgress(40);
        bars.get(1).setProgress(1200);
        bars.get(2).setProgress(150);
        bars.get(3).setProgress(120);
        // Clicking the "right" label chooses the right side for the handle.
        text(root(scene), scene.getString(R.string.handle_right)).performClick();
        // Calls the colour picker callback directly with dialog id 0 and opaque green.
        scene.onColorSelected(0, 0xff00ff00);
        shadowOf(getMainLooper()).idle();
        // Fully destroying the scene means every value must already be saved when the reopened
        // scene reads it.
        controller.pause().stop().destroy();

        HandleSettingScene reopened = open(HandleSettingScene.class).get();
        List<SeekBar> shown = bars(reopened);
        assertEquals(Arrays.asList(40, 1200, 150, 120), Arrays.asList(shown.get(0).getProgress(),
                shown.get(1).getProgress(), shown.get(2).getProgress(), shown.get(3).getProgress()));
        // The alpha label shows progress divided by 100 with two decimals, so 40 reads "0.40".
        assertTrue(all(root(reopened), TextView.class).stream()
                .anyMatch(view -> view.getText().toString().equals("0.40")));
        TextView right = text(root(reopened), reopened.getString(R.string.handle_right));
        // The chosen side is marked by white label text.
        assertEquals(reopened.getColor(R.color.white), right.getCurrentTextColor());

        // the overlay draws the handle from what the screen stored
        AppSessionManager.getInstance().start();
        // The handle is expected to be the last overlay window the session added.
        List<View> windows = windows();
        View handle = windows.get(windows.size() - 1);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) handle.getLayoutParams();
        // Alpha 40 becomes 0.4 on the handle view.
        assertEquals(0.4f, handle.getAlpha(), 0.001f);
        assertEquals(0xff00ff00, ((ColorDrawable) handle.getBackground()).getColor());
        assertEquals(Gravity.RIGHT, params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        // The offset bar's 0..2000 maps onto -1000..1000, so progress 1200 gives a y of 1200 -
        // 1000 = 200.
        assertEquals(200, params.y);
        // Width progress 150 is turned into dp pixels and then divided by 5. Height progress 120
        // is turned into dp pixels and doubled.
        assertEquals(AppUtils.dpToPx(150) / 5, params.width);
        assertEquals(AppUtils.dpToPx(120) * 2, params.height);
        // Stopping removes the overlay windows so they do not linger into later checks.
        AppSessionManager.getInstance().stop();
    }

    @Test
    public void handleSlidersShowTheStoredValueWithinTheirRange() {
        // Both values are stored before the scene opens, so the bars show what was read from
        // storage.
        settings.setEdgeViewOffset(-300);
        settings.setEdgeViewWidth(500);
        HandleSettingScene scene = open(HandleSettingScene.class).get();
        List<SeekBar> bars = bars(scene);
        // the offset bar runs 0..2000 for offsets -1000..1000
        assertEquals(2000, bars.get(1).getMax());
        // Offset -300 is shifted by 1000 onto the bar, giving progress 700.
        assertEquals(700, bars.get(1).getProgress());
        // a stored width past the bar's end shows at the end
        assertEquals(200, bars.get(2).getMax());
        // Width 500 is past the bar's maximum of 200, so the bar shows 200.
        assertEquals(200, bars.get(2).getProgress());

        // Progress 0 maps back to -1000, which is both stored and shown as its label.
        bars.get(1).setProgress(0);
        shadowOf(getMainLooper()).idle();
        assertEquals(-1000, settings.getEdgeViewOffset());
        assertTrue(all(root(scene), TextView.class).stream()
                .anyMatch(view -> view.getText().toString().equals("-1000")));
    }

    // --- panel background ---

    @Test
    public void backgroundSlidersColourAndPictureAreKeptForThePanel() throws Exception {
        ActivityController<BackgroundScene> controller = open(BackgroundScene.class);
        BackgroundScene scene = controller.get();
        List<SeekBar> bars = bars(scene); // transparency, blur, panel width
        bars.get(0).setProgress(30);
        bars.get(1).setProgress(12);
        // setProgress alone is not a finished drag, so the listener's stop callback is called
        // here. Blur and width are stored then, and the reads below depend on it.
        shadowOf(bars.get(1)).getOnSeekBarChangeListener().onStopTrackingTouch(bars.get(1));
        bars.get(2).setProgress(5);
        // Progress 5 on the width bar is read back as a panel width of 45.
        shadowOf(bars.get(2)).getOnSeekBarChangeListener().onStopTrackingTouch(bars.get(2));
        scene.onColorSelected(0, 0xff112233);
        // A picked colour sets background mode 100. Picking the picture later changes it to 101
        // but keeps the colour value.
        assertEquals(100, settings.getBackgroundMode());

        // the picture row opens the gallery and takes the path it returns
        File picture = new File(app.getFilesDir(), "picked.png");
        // The file has to exist at the path that is handed back as the gallery's result.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ViewGroup pictureRow = scene.findViewById(R.id.pictureLayout);
        // The picture row's last child is the control that starts the gallery for a result.
        pictureRow.getChildAt(pictureRow.getChildCount() - 1).performClick();
        Intent gallery = shadowOf(scene).getNextStartedActivityForResult().intent;
        assertEquals(GalleryScene.class.getName(), gallery.getComponent().getClassName());
        // Delivers the file path under the gallery's extra key, as a completed pick would.
        shadowOf(scene).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra(GalleryScene.INTENT_KEY_IMAGE_PATH, picture.getPath()));
        shadowOf(getMainLooper()).idle();
        controller.pause().stop().destroy();

        // what the panel reads: alpha, blur, width in percent, picture mode and path, colour
        assertEquals(0.3f, settings.getBackgroundAlpha(), 0.001f);
        assertEquals(12, settings.getBackgroundBlur());
        assertEquals(45, settings.getEdgeWidth());
        assertEquals(101, settings.getBackgroundMode());
        assertEquals(picture.getPath(), settings.getBackgroundPath());
        assertEquals(0xff112233, settings.getBackgroundColorValue());

        BackgroundScene reopened = open(BackgroundScene.class).get();
        List<SeekBar> shown = bars(reopened);
        assertEquals(Arrays.asList(30, 12, 5), Arrays.asList(shown.get(0).getProgress(),
                shown.get(1).getProgress(), shown.get(2).getProgress()));
        ImageView pictureTick = reopened.findViewById(R.id.cboImage);
        // The reopened scene marks picture mode by setting the checked icon on the picture tick.
        assertEquals(R.drawable.icon_cbo_checked, shadowOf(pictureTick.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void galleryReturnsACopyOfThePickedImageAndNothingWhenCancelled() throws Exception {
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Registers bytes for the content URI, so the gallery has something to copy when it reads
        // the picked image.
        shadowOf(app.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{9, 8, 7}));

        ActivityController<GalleryScene> controller = open(GalleryScene.class);
        GalleryScene gallery = controller.get();
        // The gallery starts an ACTION_PICK on external images as soon as it is created, before
        // any user action.
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        String path = shadowOf(gallery).getResultIntent().getStringExtra(GalleryScene.INTENT_KEY_IMAGE_PATH);
        // The returned path is a file holding the same bytes as the picked image, not the content
        // URI itself.
        assertTrue(Arrays.equals(new byte[]{9, 8, 7}, Files.readAllBytes(new File(path).toPath())));

        GalleryScene cancelled = open(GalleryScene.class).get();
        Intent again = shadowOf(cancelled).getNextStartedActivityForResult().intent;
        // A cancel with no data must still finish the gallery, and it passes RESULT_CANCELED on
        // with no path.
        shadowOf(cancelled).receiveResult(again, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    // --- edge colours ---

    @Test
    public void edgeColourPickedForAnEdgeIsKeptOnItsRowAndUsedByThePanel() throws Exception {
        // Loading the data manager fills the database with the edges that become the list's three
        // rows.
        DataManager.getInstance().load();
        ActivityController<EdgeBackgroundScene> controller = open(EdgeBackgroundScene.class);
        EdgeBackgroundScene scene = controller.get();
        RecyclerView list = all(root(scene), RecyclerView.class).get(0);
        awaitRows(list, 3);
        // Selecting row 1 first makes the colour picked next apply to that edge.
        list.getChildAt(1).performClick();
        scene.onColorSelected(0, 0xff0000ff);
        List<SeekBar> bars = bars(scene); // transparency, round corners
        bars.get(0).setProgress(70);
        bars.get(1).setProgress(24);
        // Destroying the scene means the colour must already be in the database and the sliders
        // already in the settings.
        controller.pause().stop().destroy();

        // the panel takes each edge's colour from its row, transparency and corners from the settings
        List<ColorEntry> shown = await(new FavoriteViewModel(app).getFavorites(),
                v -> v.get(1).getColor() == 0xff0000ff);
        // Row 1 holds the entry with id 2, and its colour must have become blue.
        assertEquals(2, shown.get(1).id);
        // Transparency progress 70 is kept as alpha 0.7 in the settings, not on the row.
        assertEquals(0.7f, settings.getBackgroundAlpha(), 0.001f);
        assertEquals(24, settings.getRoundCorner());

        EdgeBackgroundScene reopened = open(EdgeBackgroundScene.class).get();
        RecyclerView rows = all(root(reopened), RecyclerView.class).get(0);
        awaitRows(rows, 3);
        // The row's swatch is taken to be its first view with a ColorDrawable background.
        View swatch = all(rows.getChildAt(1), View.class).stream()
                .filter(view -> view.getBackground() instanceof ColorDrawable).findFirst().get();
        assertEquals(0xff0000ff, ((ColorDrawable) swatch.getBackground()).getColor());
        assertEquals(Arrays.asList(70, 24), Arrays.asList(bars(reopened).get(0).getProgress(),
                bars(reopened).get(1).getProgress()));
    }

    // --- order ---

    @Test
    public void confirmedOrderIsSavedAndIsTheOrderOfThePanel() throws Exception {
        // Starts with the edges in id order 1, 2, 3.
        DataManager.getInstance().load();
        ActivityController<ReorderScene> controller = open(ReorderScene.class);
        RecyclerView list = controller.get().findViewById(R.id.rvEdge);
        awaitRows(list, 3);
        // a drag of the first edge to the end, as the touch helper reports it
        ((DraggableItemAdapter) list.getAdapter()).onItemMove(0, 2);
        // Save only asks for confirmation. Nothing is written until the dialog's positive button
        // is clicked.
        all(root(controller.get()), TextView.class).stream()
                .filter(view -> view.getText().toString().equals(app.getString(R.string.reorder_save)))
                .findFirst().get().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Destroying the scene right after confirming means the order has already been handed to
        // the database.
        controller.pause().stop().destroy();

        // Moving position 0 to position 2 turns 1, 2, 3 into 2, 3, 1. Only the first three ids are
        // compared.
        await(new FavoriteViewModel(app).getFavorites(), v -> ids(v).subList(0, 3).equals(Arrays.asList(2, 3, 1)));

        ReorderScene reopened = open(ReorderScene.class).get();
        RecyclerView rows = reopened.findViewById(R.id.rvEdge);
        awaitRows(rows, 3);
        // The reopened list is built in the saved order. The raw cast lets its items be passed to
        // ids.
        assertEquals(Arrays.asList(2, 3, 1), ids((List) ((DraggableItemAdapter) rows.getAdapter()).getItems()));
    }

    @Test
    public void cancelledOrderChangesNothing() throws Exception {
        DataManager.getInstance().load();
        ReorderScene scene = open(ReorderScene.class).get();
        RecyclerView list = scene.findViewById(R.id.rvEdge);
        awaitRows(list, 3);
        ((DraggableItemAdapter) list.getAdapter()).onItemMove(2, 0);
        all(root(scene), TextView.class).stream()
                .filter(view -> view.getText().toString().equals(app.getString(R.string.reorder_save)))
                .findFirst().get().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling gives any write the negative button might start time to run, before the order is
        // read.
        shadowOf(getMainLooper()).idle();

        // The predicate that is always true takes the first value delivered, which must still be
        // 1, 2, 3.
        assertEquals(Arrays.asList(1, 2, 3), ids(await(new FavoriteViewModel(app).getFavorites(), v -> true)).subList(0, 3));
    }

    // --- privacy, FAQ ---

    @Test
    public void privacyPolicyShowsTheBundledPage() throws Exception {
        PrivacyScene scene = open(PrivacyScene.class).get();
        WebView page = scene.findViewById(R.id.wv_privacy_policy);
        // The page is loaded from the app's assets, not from the network.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset throws if it is absent, so this also checks the page ships with the
        // app.
        assertNotNull(app.getAssets().open("privacy_policy.html"));
    }

    @Test
    public void faqShowsProgressUntilTheBundledPageHasLoaded() throws Exception {
        FaqScene scene = open(FaqScene.class).get();
        WebView page = all(root(scene), WebView.class).get(0);
        ProgressBar progress = all(root(scene), ProgressBar.class).get(0);
        assertEquals("file:///android_asset/faq.html", shadowOf(page).getLastLoadedUrl());
        assertNotNull(app.getAssets().open("faq.html"));
        // The progress bar shows while the page is still loading.
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Calls the WebView's registered client directly, as if the load had finished.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        shadowOf(getMainLooper()).idle();
        // When the page finishes, the progress bar is removed and the page shown.
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
    }

    // --- edge lighting ---

    @Test
    public void lightingColourChosenFromThePaletteIsKept() throws Exception {
        ActivityController<EdgeLightingScene> controller = open(EdgeLightingScene.class);
        RecyclerView palette = controller.get().findViewById(R.id.rvPalette);
        // The palette has ten swatches. All must be laid out for the indexed clicks.
        awaitRows(palette, 10);
        // the accent colour is chosen until another is picked
        assertEquals(View.VISIBLE, palette.getChildAt(0).findViewById(R.id.imgChecked).getVisibility());
        // Clicking swatch 4 stores the fourth-index colour of the lighting_palette array.
        palette.getChildAt(4).performClick();
        int picked = app.getResources().getIntArray(R.array.lighting_palette)[4];
        // The colour is read back through LightingPrefs, so the screen must have stored it there
        // at click time.
        assertEquals(picked, LightingPrefs.getColor(app));
        controller.pause().stop().destroy();

        RecyclerView reopened = open(EdgeLightingScene.class).get().findViewById(R.id.rvPalette);
        awaitRows(reopened, 10);
        // After the reopen the tick moves to swatch 4 and swatch 0 loses it.
        assertEquals(View.VISIBLE, reopened.getChildAt(4).findViewById(R.id.imgChecked).getVisibility());
        assertEquals(View.INVISIBLE, reopened.getChildAt(0).findViewById(R.id.imgChecked).getVisibility());
    }

    /** Installs launcher apps named by the end of their package, "com.example.NAME". */
    private void installApps(String... packages) {
        for (String pkg : packages) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Main";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = pkg;
            // "com.example." is twelve characters long, so "com.example.mail" is labelled "mail".
            info.nonLocalizedLabel = pkg.substring(12);
            // Registering under MAIN with the LAUNCHER category makes launcher-app queries list
            // the package.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        }
    }

    @Test
    public void lightingAppsTickedInTheListAreKept() throws Exception {
        installApps("com.example.mail", "com.example.chat");
        PrefsStore prefs = app.getPrefsStore();

        ActivityController<EdgeLightingAppScene> controller = open(EdgeLightingAppScene.class);
        RecyclerView apps = controller.get().findViewById(R.id.rvApps);
        awaitRows(apps, 3); // the two apps and Edge Action itself, by name
        // Row 0 is expected to show chat.
        assertEquals("chat", ((TextView) apps.getChildAt(0).findViewById(R.id.tvDesc)).getText().toString());
        // Clicking the row ticks mail. Switching all-apps off then limits lighting to the ticked
        // apps.
        row(apps, "mail").performClick();
        ((SwitchCompat) controller.get().findViewById(R.id.swAllApps)).setChecked(false);
        assertTrue(prefs.isEdgeLightingApp("com.example.mail"));
        assertFalse(prefs.isEdgeLightingApp("com.example.chat"));
        assertFalse(prefs.isEdgeLightingAll());
        controller.pause().stop().destroy();

        EdgeLightingAppScene reopened = open(EdgeLightingAppScene.class).get();
        RecyclerView rows = reopened.findViewById(R.id.rvApps);
        awaitRows(rows, 3);
        // The reopened list must restore both ticks and the all-apps switch from storage.
        assertTrue(((CheckBox) row(rows, "mail").findViewById(R.id.cbLighting)).isChecked());
        assertFalse(((CheckBox) row(rows, "chat").findViewById(R.id.cbLighting)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.swAllApps)).isChecked());

        // ticking again takes the app off the list
        row(rows, "mail").performClick();
        // Clicking a ticked row unticks it and removes the package from the kept set.
        assertFalse(prefs.isEdgeLightingApp("com.example.mail"));
    }

    /** The app posts a notification; the system hands it to the listener. */
    private static void post(NotificationListenerService listener, String pkg) {
        // Package and op package are both pkg, with id 1, no tag, uid 0, this process's user and
        // post time 0.
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, new Notification(),
                Process.myUserHandle(), null, 0));
        // Idling runs the posted work that adds or leaves out the outline window.
        shadowOf(getMainLooper()).idle();
    }

    /** The lighting outline's overlay window, or null. */
    private View lighting() {
        for (View view : windows()) {
            // The outline is a plain View, the exact class, with a GradientDrawable background.
            // That tells it apart from the handle, whose background is a ColorDrawable.
            if (view.getClass() == View.class && view.getBackground() instanceof GradientDrawable) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void aNotificationFromTheChosenAppOutlinesTheEdgeInTheChosenColourForAFewSeconds() throws Exception {
        installApps("com.example.mail", "com.example.chat");
        ActivityController<MainScene> main = Robolectric.buildActivity(MainScene.class).setup();
        shadowOf(getMainLooper()).idle();
        SwitchPreference lightingSwitch = OverlayTest.masterSwitchOf(main.get().getSupportFragmentManager())
                .findPreference(app.getString(R.string.pref_edge_lighting));
        // The click starts the notification access settings for a result instead of turning the
        // switch on at once.
        lightingSwitch.performClick();
        // the switch asks for notification access; the user grants it to the listener the manifest declares
        Intent asked = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, asked.getAction());
        // Resolving the listener interface within this package finds the service the manifest
        // declares.
        ServiceInfo listener = app.getPackageManager().resolveService(
                new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0).serviceInfo;
        // The listener is guarded by the bind permission, so only the system can bind to it.
        assertEquals(Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE, listener.permission);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(listener.packageName, listener.name).flattenToString());
        // The main screen is paused and stopped, as when the user leaves for the system settings.
        main.pause().stop();
        // The settings screen returns RESULT_CANCELED, so the switch must turn on by finding that
        // access is now granted, not from the result code.
        shadowOf(main.get()).receiveResult(asked, Activity.RESULT_CANCELED, null);
        main.restart().start().resume();
        // With access granted, the switch is checked after the resume.
        assertTrue(lightingSwitch.isChecked());

        EdgeLightingAppScene apps = open(EdgeLightingAppScene.class).get();
        RecyclerView rows = apps.findViewById(R.id.rvApps);
        awaitRows(rows, 3);
        row(rows, "mail").performClick();
        ((SwitchCompat) apps.findViewById(R.id.swAllApps)).setChecked(false);
        RecyclerView palette = open(EdgeLightingScene.class).get().findViewById(R.id.rvPalette);
        awaitRows(palette, 10);
        palette.getChildAt(4).performClick();

        // The service built here is the same class the manifest declares, as the next line checks.
        NotificationListenerService service = Robolectric.buildService(ServiceNotification.class).create().get();
        assertEquals(listener.name, service.getClass().getName());
        post(service, "com.example.mail");
        View outline = lighting();
        ShadowGradientDrawable stroke = Shadow.extract(outline.getBackground());
        // The outline's stroke uses palette colour 4, picked above.
        assertEquals(app.getResources().getIntArray(R.array.lighting_palette)[4], stroke.getStrokeColor());
        int flags = ((WindowManager.LayoutParams) outline.getLayoutParams()).flags;
        // The outline window does not take touches, so taps pass through to what lies beneath.
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // After three seconds of looper time the outline must be gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(lighting());
    }

    @Test
    public void noLightingForAnAppOutsideTheSetNorForScreenOffWhileTheScreenIsOn() {
        // Lighting is turned on in the settings directly, skipping the switch and its access
        // request.
        settings.setEdgeLightingEnabled(true); // the lighting switch's key
        PrefsStore prefs = app.getPrefsStore();
        prefs.setEdgeLightingAll(false);
        prefs.addEdgeLightingApp("com.example.mail");
        NotificationListenerService service = Robolectric.buildService(ServiceNotification.class).create().get();

        // Chat is not in the kept set and all-apps is off, so no outline is drawn.
        post(service, "com.example.chat");
        assertNull(lighting());

        prefs.setEdgeLightingShow("Screen off");
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // Robolectric's power manager starts interactive, so the screen counts as on.
        assertTrue(power.isInteractive());
        post(service, "com.example.mail");
        // In "Screen off" mode a notification from a chosen app draws nothing while the screen is
        // on.
        assertNull(lighting());
        shadowOf(power).setIsInteractive(false);
        post(service, "com.example.mail");
        // Once the screen is no longer interactive, the same notification draws the outline.
        assertNotNull(lighting());
    }
}

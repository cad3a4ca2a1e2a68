/*
 * Robolectric tests that build an edge's panel the way WidgetFactory does, tap its rows, and check
 * the device settings, intents, services or windows that follow. Several tests also change a
 * panel's settings in EdgeSettingScene, press done, and open the panel again to see the stored
 * choice. setUp turns the edge on and hands the current App to singletons; tearDown drops the
 * ToolManager and ShortcutSettings singletons and the database. Panels and lists are laid out at a
 * fixed 720-pixel width so RecyclerView binds its rows. Rows are then found by any TextView text
 * they show, and idle() runs whatever the taps posted.
 */
package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.calnodex.edgeaction.PanelScreen.all;
import static com.calnodex.edgeaction.PanelScreen.resetDatabase;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.net.wifi.WifiManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.DragEvent;
import android.view.SurfaceControl;
import android.widget.ImageView;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.data.BrowserSettings;
import com.calnodex.edgeaction.data.ShortcutSettings;
import com.calnodex.edgeaction.data.ToolManager;
import com.calnodex.edgeaction.external.custom_views.RulerView;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.service.ServiceAccessibility;
import com.calnodex.edgeaction.session.AppSessionManager;
import com.calnodex.edgeaction.test.CropScreenView;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_calculator.external.CalculatorPresenter;
import com.calnodex.edgeaction.view.edge_calculator.external.ExpressionFormatter;
import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.shape.CropIwaOvalShape;
import com.calnodex.edgeaction.factory.WidgetFactory;
import com.calnodex.edgeaction.ui.dummy.PermissionScene;
import com.calnodex.edgeaction.ui.edge_setting_browser.advance.BrowserPrefSettingScene;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private final App app = App.getInstance();

    /**
     * Panels hand their actions on only while the edge is on (the smart-select screen turns it off).
     * The panel factory and the bookmark store keep the context of the process's first App: each
     * test hands them its own.
     */
    @Before
    public void setUp() throws Exception {
        app.getEdgeSettings().setEdgeEnabled(true);
        PanelScreen.newProcess(app);
        PanelScreen.reset(BrowserSettings.class, "prefs", BrowserSettings.getInstance(), app.getPrefsStore());
    }

    /** Process singletons that keep the listeners of earlier tests' panels: each test starts with new ones. */
    @After
    public void tearDown() throws Exception {
        PanelScreen.reset(ToolManager.class, "instance", null, null);
        PanelScreen.reset(ShortcutSettings.class, "instance", null, null);
        resetDatabase();
    }

    private static void idle() {
        // idleFor moves the looper's clock forward one second, so delayed work also runs, not only
        // tasks already due.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The panel of an edge as the panel host builds it: WidgetFactory's feature in its container. */
    private View openPanel(int edgeId) {
        // A bare FrameLayout is the parent. Measuring and laying out at 720×1280 gives the panel's
        // lists a size, and idling runs the loads the panel posted.
        View page = WidgetFactory.createWidget(edgeId).createView(new FrameLayout(app));
        page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 720, 1280);
        idle();
        return page;
    }

    private static RecyclerView list(View page) {
        // The first RecyclerView that all() returns is used. Laying it out 4000 pixels tall binds
        // every row of these short lists, because row() and labels() only see attached children.
        // It is called again after a change so rebound rows show the new state.
        RecyclerView list = all(page, RecyclerView.class).get(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** The row of a list whose text is the given one. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, and the first row with any matching label wins;
        // contentEquals compares the label's CharSequence with the given text.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (TextView label : all(list.getChildAt(i), TextView.class)) {
                if (text.contentEquals(label.getText())) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    // --- Tools panel (edge 3) and its settings ---

    private static boolean shows(View row, int drawable) {
        ImageView icon = row.findViewById(R.id.imgIcon);
        // Drawables loaded from the same resource share one ConstantState, so equal states mean
        // the icon shows that resource.
        return icon.getDrawable().getConstantState() == AppUtils.getDrawable2(drawable).getConstantState();
    }

    @Test
    public void toolsPanelTapTogglesRotationAndBrightnessAndTheIconsFollow() {
        // The grant lets the tools write system settings; rotation starts on (1) and brightness
        // mode starts automatic (1).
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
        RecyclerView tools = list(openPanel(3));
        // Eight tools show by default.
        assertEquals(8, tools.getAdapter().getItemCount());
        assertTrue(shows(row(tools, app.getString(R.string.tool_rotation)), R.drawable.icon_tool_rotation));

        row(tools, app.getString(R.string.tool_rotation)).performClick();
        idle();
        list(tools);
        // Tapping rotation writes 0, rotation off, and the row's icon switches to the lock icon.
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        assertTrue(shows(row(tools, app.getString(R.string.tool_rotation)), R.drawable.icon_tool_rotation_lock));

        // Brightness steps from auto to high.
        row(tools, app.getString(R.string.tool_brightness)).performClick();
        idle();
        list(tools);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        // Mode 0 is manual, and 255 is the brightest value a system brightness setting holds.
        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertTrue(shows(row(tools, app.getString(R.string.tool_brightness)), R.drawable.icon_tool_brightness_high));
    }

    @Test
    public void radioToolsToggleBluetoothAndWifi() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        // A free slot holds Wi-Fi.
        app.getPrefsStore().setInt("tool_pos_key9", 0);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The states before the taps are kept, so the test holds whatever the shadows start with:
        // each tap must flip its radio.
        boolean bluetoothOn = BluetoothAdapter.getDefaultAdapter().isEnabled();
        boolean wifiOn = wifi.isWifiEnabled();
        RecyclerView tools = list(openPanel(3));
        // Filling one free slot raises the default 8 tools to 9.
        assertEquals(9, tools.getAdapter().getItemCount());

        row(tools, app.getString(R.string.tool_bluetooth)).performClick();
        row(tools, app.getString(R.string.tool_wifi)).performClick();
        idle();
        assertEquals(!bluetoothOn, BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals(!wifiOn, wifi.isWifiEnabled());
    }

    @Test
    public void ringVolumeToolsDoWhatTheirLabelsSay() {
        // The two free slots hold the ring volume tools.
        app.getPrefsStore().setInt("tool_pos_key9", 11);
        app.getPrefsStore().setInt("tool_pos_key10", 12);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 4: one down gives 3, and two ups give 5.
        audio.setStreamVolume(AudioManager.STREAM_RING, 4, 0);
        RecyclerView tools = list(openPanel(3));

        row(tools, app.getString(R.string.tool_ringtone_down)).performClick();
        idle();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
        row(tools, app.getString(R.string.tool_ringtone_up)).performClick();
        row(tools, app.getString(R.string.tool_ringtone_up)).performClick();
        idle();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void flashlightAsksForTheCameraAndLightsOnceGranted() throws Exception {
        // A back camera with a flash unit is registered, and the package manager reports a flash,
        // so the flashlight tool has a torch to use.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics characteristics = Shadow.extract(back);
        characteristics.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        characteristics.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", back);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        RecyclerView tools = list(openPanel(3));
        TextView title = row(tools, app.getString(R.string.tool_flashlight)).findViewById(R.id.tvDesc);
        // The flashlight title is disabled until the camera permission exists.
        assertFalse(title.isEnabled());

        row(tools, app.getString(R.string.tool_flashlight)).performClick();
        idle();
        // Without the camera permission, the tap starts PermissionScene, which asks for CAMERA.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionScene.class.getName(), ask.getComponent().getClassName());
        PermissionScene scene = Robolectric.buildActivity(PermissionScene.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(scene).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant comes before the result is delivered, so the scene sees the permission. The
        // torch then lights, and the title in the already open panel becomes enabled.
        scene.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(title.isEnabled());
    }

    /** Hands a drop of the dragged row to the target row's drag listener, as the drag-and-drop framework does. */
    static void drop(View dragged, View target) throws Exception {
        // DragEvent.obtain is hidden, so it is found by reflection. Its parameter list must match
        // the SDK the test runs on exactly, or getMethod throws NoSuchMethodException.
        Method obtain = DragEvent.class.getMethod("obtain", int.class, float.class, float.class, float.class,
                float.class, int.class, Object.class, ClipDescription.class, ClipData.class, SurfaceControl.class,
                Class.forName("com.android.internal.view.IDragAndDropPermissions"), boolean.class);
        // View has no public getter for its drag listener, so the listener is read out of its
        // ListenerInfo.
        Method listeners = View.class.getDeclaredMethod("getListenerInfo");
        listeners.setAccessible(true);
        Object info = listeners.invoke(target);
        Field listener = info.getClass().getDeclaredField("mOnDragListener");
        listener.setAccessible(true);
        ((View.OnDragListener) listener.get(info)).onDrag(target, (DragEvent) obtain.invoke(null,
                DragEvent.ACTION_DROP, 0f, 0f, 0f, 0f, 0, dragged, null, null, null, null, false));
        idle();
    }

    private static List<String> labels(RecyclerView list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tvDesc);
            // A hidden label is recorded as an empty string, so each list index still lines up
            // with its slot.
            labels.add(label.getVisibility() == View.VISIBLE ? label.getText().toString() : "");
        }
        return labels;
    }

    @Test
    public void toolsChosenAndOrderedInSettingsAreWhatThePanelLists() throws Exception {
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 3)).setup().get();
        View page = scene.getSupportFragmentManager().findFragmentById(R.id.setting_container).getView();
        // rvTool holds the tools chosen for the panel, in order; rvAllTool holds every tool that
        // can be dragged in.
        RecyclerView chosen = list(page.findViewById(R.id.rvTool));
        RecyclerView all = list(page.findViewById(R.id.rvAllTool));
        String flashlight = app.getString(R.string.tool_flashlight);
        String wifi = app.getString(R.string.tool_wifi);
        String airplane = app.getString(R.string.tool_airplane);
        String rotation = app.getString(R.string.tool_rotation);

        // Flashlight leaves its slot, Wi-Fi is dragged into it, rotation and airplane swap places.
        row(chosen, flashlight).findViewById(R.id.btnAppRemove).performClick();
        idle();
        list(chosen);
        assertFalse(labels(chosen).contains(flashlight));
        // The fourth child is the slot flashlight left, so Wi-Fi lands in the same place in the
        // order.
        drop(row(all, wifi), chosen.getChildAt(3));
        list(chosen);
        drop(row(chosen, rotation), row(chosen, airplane));
        scene.findViewById(R.id.toolbar_done).performClick();
        // Done saves the order and finishes. Reading the expected list back through the swap and
        // the replacement, the order before the edit ran airplane, bluetooth, brightness,
        // flashlight, location, rotation, volume down, volume up.
        assertTrue(scene.isFinishing());

        List<String> shown = labels(list(openPanel(3)));
        assertEquals(Arrays.asList(rotation, app.getString(R.string.tool_bluetooth), app.getString(R.string.tool_brightness),
                wifi, app.getString(R.string.tool_location), airplane, app.getString(R.string.tool_volume_down),
                app.getString(R.string.tool_volume_up)), shown);
    }

    // --- Soft keys panel (edge 4, sold as sku_virtual) and the smart-select crop screen ---

    @Test
    public void boughtSoftKeysPanelGoesHomeAndBackThroughTheAccessibilityService() {
        // Data is loaded first so the repository can report edge 4 as off before the purchase and
        // on right after markPurchased.
        DataManager.getInstance().load();
        assertFalse(ItemRepository.getInstance().isEnabled(4));
        new ShoppingViewModel().markPurchased("sku_virtual");
        assertTrue(ItemRepository.getInstance().isEnabled(4));
        // These two secure settings make the accessibility service count as enabled, so the soft
        // keys use it rather than refusing.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ServiceAccessibility.class.getName());
        RecyclerView keys = list(openPanel(4));

        row(keys, app.getString(R.string.softkey_home)).performClick();
        idle();
        // Home is sent as an activity intent with the home category.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        row(keys, app.getString(R.string.softkey_back)).performClick();
        idle();
        // Back is sent to ServiceAccessibility as a start command. Feeding that intent to a built
        // service shows it performs exactly one global back action.
        Intent sent = shadowOf(app).getNextStartedService();
        ServiceAccessibility service = Robolectric.buildService(ServiceAccessibility.class, sent).create().startCommand(0, 1).get();
        assertEquals(Collections.singletonList(AccessibilityService.GLOBAL_ACTION_BACK),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void smartOvalKeyShowsTheCropScreenInOvalMode() {
        RecyclerView keys = list(openPanel(4));
        row(keys, app.getString(R.string.softkey_soval)).performClick();
        idle();
        // The key shows CropScreenView in its own window, and its crop view is set to the oval
        // shape.
        CropScreenView crop = PanelScreen.window(CropScreenView.class);
        CropIwaView cropView = crop.findViewById(R.id.crop_view);
        assertTrue(cropView.configureOverlay().getCropShape() instanceof CropIwaOvalShape);
        AppSessionManager.getInstance().stop();
    }

    // --- Compass panel (edge 22) and its settings ---

    private static int numbersDrawn(RulerView ruler) {
        // The ruler is drawn on a 100×1000 canvas, and the shadow canvas counts the text draw
        // calls, one per number drawn. Over the same length, inches (2.54 cm each) draw fewer
        // numbers than centimetres.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 1000, Bitmap.Config.ARGB_8888));
        ruler.layout(0, 0, 100, 1000);
        ruler.draw(canvas);
        return shadowOf(canvas).getTextHistoryCount();
    }

    @Test
    public void compassPanelFollowsTheSensorsAndTheRulerShowsTheUnitFromItsSettings() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Both sensors must be registered before the panel opens, so it can find them and listen.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        View page = openPanel(22);
        assertEquals(app.getString(R.string.sub_compass_description), text(page, R.id.tvDesc));

        // Lying flat with its top to the south-east: north is behind and to the left.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.81f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[]{-21.2f, -21.2f, -40f}).build());
        // The regular expression accepts 134 or 135 degrees, so float rounding in the heading does
        // not fail the test.
        assertTrue(text(page, R.id.tvResult), text(page, R.id.tvResult).matches("13[45]\u00b0 SE"));

        page.findViewById(R.id.btnRuler).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rulerLayout).getVisibility());
        RulerView ruler = page.findViewById(R.id.rulerView);
        int centimetres = numbersDrawn(ruler);
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 22)).setup().get();
        Fragment settings = scene.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        // The preference fragment sits inside the settings fragment's own child fragment manager,
        // under the same container id.
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) settings.getChildFragmentManager()
                .findFragmentById(R.id.setting_container);
        ListPreference unit = preferences.findPreference(app.getString(R.string.pref_ruler_unit));
        assertEquals(app.getString(R.string.ruler_unit_cm), unit.getValue());
        // callChangeListener only calls the change listener and does not set the value, so the
        // stored unit proves that the listener itself writes the prefs store.
        unit.callChangeListener(app.getString(R.string.ruler_unit_inch));
        assertEquals(app.getString(R.string.ruler_unit_inch), app.getPrefsStore().getRulerUnit());
        // The ruler already on screen redraws with the new unit and draws fewer numbers than
        // before.
        assertTrue(numbersDrawn(ruler) < centimetres);
        // Each opening builds a new panel: it draws the stored unit.
        View reopened = openPanel(22);
        reopened.findViewById(R.id.btnRuler).performClick();
        idle(); // ButterKnife takes clicks again once the main looper runs
        assertTrue(numbersDrawn(reopened.findViewById(R.id.rulerView)) < centimetres);
    }

    // --- Browser panel (edge 20) and its settings ---

    private static View sheetAfter(EdgeSettingScene scene, View button) {
        // Idling lets the fragment transaction the button started commit, so the fragment tagged
        // "tag" has a view.
        button.performClick();
        idle();
        return scene.getSupportFragmentManager().findFragmentByTag("tag").getView();
    }

    @Test
    public void bookmarkAddedInSettingsShowsOnTheBrowserPanelAndATapOpensIt() {
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 20)).setup().get();
        View page = scene.getSupportFragmentManager().findFragmentById(R.id.setting_container).getView();

        // An address without its scheme is refused; a full one fills the first free slot.
        View sheet = sheetAfter(scene, page.findViewById(R.id.btnAddPage));
        ((EditText) sheet.findViewById(R.id.edtTitle)).setText("Example");
        ((EditText) sheet.findViewById(R.id.edtUrl)).setText("example.org");
        sheet.findViewById(R.id.btnSave).performClick();
        idle();
        // The toast is the only sign of the refusal; the text is compared literally.
        assertEquals("Web address needs to start with http:// or https://", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.edtUrl)).setText("https://example.org");
        sheet.findViewById(R.id.btnSave).performClick();
        idle();
        // A bookmark title shows in the settings list once it is saved.
        assertTrue(labels(list(page.findViewById(R.id.rvBrowser))).contains("Example"));
        scene.findViewById(R.id.toolbar_done).performClick();

        RecyclerView bookmarks = list(openPanel(20));
        row(bookmarks, "Example").performClick();
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // A tap on the panel opens the stored address with ACTION_VIEW.
        assertEquals("https://example.org", open.getDataString());
    }

    @Test
    public void browserAdvancedSettingSwitchesThePanelBetweenOneAndTwoColumns() {
        // The current setting is read first, so the test holds for either default: one column
        // means the layout manager is not a GridLayoutManager.
        boolean oneColumn = app.getSettingsSource().isBrowserOneColumn();
        RecyclerView bookmarks = list(openPanel(20));
        assertEquals(oneColumn, !(bookmarks.getLayoutManager() instanceof GridLayoutManager));
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 20)).setup().get();
        scene.findViewById(R.id.btnAdvanceSetting).performClick();
        Intent advanced = shadowOf(scene).getNextStartedActivity();
        BrowserPrefSettingScene prefs = Robolectric.buildActivity(BrowserPrefSettingScene.class, advanced).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) prefs.getSupportFragmentManager()
                .findFragmentById(R.id.setting_container);
        SwitchPreferenceCompat oneColumnPref = fragment.findPreference(app.getString(R.string.pref_browser_one_column));
        assertEquals(oneColumn, oneColumnPref.isChecked());
        // callChangeListener does not store the value, so the new setting must come from the
        // listener.
        oneColumnPref.callChangeListener(!oneColumn);
        idle();
        assertEquals(!oneColumn, app.getSettingsSource().isBrowserOneColumn());
        // The panel opened before the change switches its layout manager too, so it follows the
        // setting without being reopened.
        assertEquals(!oneColumn, !(bookmarks.getLayoutManager() instanceof GridLayoutManager));
    }

    // --- Shortcuts panel (edge 18) and its settings ---

    @Test
    public void shortcutAddedThroughAProviderShowsOnThePanelAndATapStartsIt() {
        // AsyncTask work runs at once on the calling thread, so loading the provider list needs no
        // waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ComponentName provider = new ComponentName("com.example.maps", "com.example.maps.CreatePlace");
        // A fake activity labelled "Place" that answers ACTION_CREATE_SHORTCUT appears in the
        // settings page's provider list.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(provider).nonLocalizedLabel = "Place";
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(provider, new IntentFilter(Intent.ACTION_CREATE_SHORTCUT));
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 18)).setup().get();
        View page = scene.getSupportFragmentManager().findFragmentById(R.id.setting_container).getView();
        idle();

        row(list(page.findViewById(R.id.rvShortcut)), "Place").performClick();
        Intent create = shadowOf(scene).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_SHORTCUT, create.getAction());
        assertEquals(provider, create.getComponent());
        Intent cafe = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=cafe"));
        // The provider's result carries the shortcut's intent and name; the settings page stores
        // them, and "Cafe" becomes the first detail row.
        shadowOf(scene).receiveResult(create, Activity.RESULT_OK, new Intent()
                .putExtra(Intent.EXTRA_SHORTCUT_INTENT, cafe).putExtra(Intent.EXTRA_SHORTCUT_NAME, "Cafe"));
        idle();
        TextView first = list(page.findViewById(R.id.rvShortcutDetail)).getChildAt(0).findViewById(R.id.labelShortcut);
        assertEquals("Cafe", first.getText().toString());
        scene.findViewById(R.id.toolbar_done).performClick();

        // After done saves the shortcut, a tap on the panel starts the stored intent unchanged.
        row(list(openPanel(18)), "Cafe").performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("geo:0,0?q=cafe", started.getDataString());
    }

    // --- Calculator panel (edge 16) ---

    private static void key(RecyclerView keys, String... texts) {
        for (String text : texts) {
            // The looper idles after each key so the display updates before the next key is found.
            row(keys, text).performClick();
            idle();
        }
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void calculatorPanelEvaluatesTheTypedExpression() {
        View page = openPanel(16);
        RecyclerView keys = list(page);
        key(keys, "1", "2", "+", "3", "\u00d7", "4");
        assertEquals("12+3\u00d74", text(page, R.id.formula));
        // Multiplication binds first: 3×4 = 12, plus 12 gives 24, shown live before "=".
        assertEquals("24", text(page, R.id.result));
        key(keys, "=");
        // "=" moves the result into the formula.
        assertEquals("24", text(page, R.id.formula));
    }

    @Test
    public void calculatorDeleteDropsTheLastKeyAndClearEmptiesTheFormula() {
        View page = openPanel(16);
        RecyclerView keys = list(page);
        key(keys, "7", "\u2212", "2", "5", "\u232b");
        // ⌫ drops only the last key, the "5", and the live result becomes 7−2 = 5.
        assertEquals("7\u22122", text(page, R.id.formula));
        assertEquals("5", text(page, R.id.result));
        key(keys, "C");
        assertEquals("", text(page, R.id.formula));
    }

    @Test
    public void calculatorSyntaxErrorShowsTheErrorState() {
        View page = openPanel(16);
        RecyclerView keys = list(page);
        key(keys, ".", "=");
        // A lone "." gives a syntax error: the result shows the error string in the error colour,
        // and the formula keeps the ".".
        assertEquals(app.getString(R.string.error_syntax), text(page, R.id.result));
        assertEquals(app.getColor(R.color.calculator_error_color), ((TextView) page.findViewById(R.id.result)).getCurrentTextColor());
        assertEquals(".", text(page, R.id.formula));
        // A new key leaves the error state.
        key(keys, "5");
        // Typing a new key leaves the error state, and the formula gets its normal colour back.
        assertEquals(app.getColor(R.color.display_formula_text_color), ((TextView) page.findViewById(R.id.formula)).getCurrentTextColor());
    }

    /** The presenter's answers for one formula, as the panel receives them. */
    private String calculate(String formula) {
        // A one-element array lets the lambda store the answer. It is read right after calculate
        // returns, and stays null when no callback arrives or the callback passes a null result.
        String[] answer = new String[1];
        new CalculatorPresenter(new ExpressionFormatter(app)).calculate(formula,
                (expression, result, error) -> answer[0] = error != -1 ? app.getString(error) : result);
        return answer[0];
    }

    @Test
    public void calculatorRulesTrailingOperatorsNumbersNanAndRounding() {
        // A trailing operator is ignored, a plain number gives no result.
        assertEquals("5", calculate("2+3\u00d7"));
        assertEquals(null, calculate("12"));
        // 0/0 is not a number, x/0 is infinite.
        assertEquals(app.getString(R.string.error_nan), calculate("0\u00f70"));
        assertEquals(app.getString(R.string.inf), calculate("1\u00f70"));
        // Floating point noise is rounded away; long results fall back to the E notation.
        assertEquals("0.3", calculate("0.1+0.2"));
        // 123456789×10^9 = 1.23456789×10^17. That is too long to show in full, so it is shortened
        // to 1.2345679E17.
        assertEquals("1.2345679E17", calculate("123456789\u00d71000000000"));
        // Negative results use the minus sign U+2212, not a hyphen.
        assertEquals("\u22122", calculate("3\u22125"));
    }
}

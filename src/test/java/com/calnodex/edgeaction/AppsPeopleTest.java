/*
 * Drives the apps and people edge panels under Robolectric. Settings activities add apps, folders
 * and contacts, PanelHost pages show what was stored, and taps are checked through the intents
 * that the shadow application records. A ContentProvider registered under the contacts authority
 * answers ContactQuery from an in-memory SQLite database. The helpers lay the view tree out at
 * 1080 by 1920, find RecyclerViews by walking the hierarchy and pick rows by their label, and each
 * interaction idles the main looper so posted work runs before the next assertion. AsyncTasks run
 * inline and the database is reset after each test, so every method sees only the apps, folders
 * and contacts it creates.
 */
package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.calnodex.edgeaction.PanelScreen.resetDatabase;
import static com.calnodex.edgeaction.PanelScreen.waitFor;
import static com.calnodex.edgeaction.PanelScreen.withText;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.appedge.AppSettingFragment;
import com.calnodex.edgeaction.database.entity.ContactItem;
import com.calnodex.edgeaction.database.viewmodel.ActionViewModel;
import com.calnodex.edgeaction.provider.ContactQuery;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.ui.dummy.PermissionScene;
import com.calnodex.edgeaction.ui.edge_setting_app.advance_setting.AdvanceAppSettingScene;
import com.calnodex.edgeaction.ui.edge_setting_app.advance_setting.IconPackScene;
import com.calnodex.edgeaction.ui.edge_setting_other.GroupSettingScene;
import com.calnodex.edgeaction.ui.edge_setting_people.advance_setting.AdvancePeopleSettingScene;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsPeopleTest {

    /**
     * App.getInstance is the running application, so this is the same object that every
     * shadowOf(app) call inspects.
     */
    private final App app = App.getInstance();

    /** The device's contacts as the contacts provider answers ContactQuery: people, phones, e-mails. */
    public static class Contacts extends ContentProvider {
        /**
         * Static so that add and the registered provider share one database; each onCreate
         * replaces it, which drops contacts from earlier tests.
         */
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, has_phone_number INTEGER, photo_thumb_uri TEXT)");
            // One data table holds every kind of detail row, told apart by kind, which query
            // matches against the URI's last path segment; add always writes 2 into data2.
            db.execSQL("CREATE TABLE data (contact_id INTEGER, kind TEXT, data1 TEXT, data2 INTEGER)");
            return true;
        }

        static void add(long id, String name, String... phones) {
            // has_phone_number is 1 when at least one phone is given and 0 otherwise, and the
            // photo column is NULL; for example add(2, "Bob", "555-0202", "555-0203") gives one
            // contacts row with flag 1 and two data rows of kind phones.
            db.execSQL("INSERT INTO contacts VALUES (?, ?, ?, NULL)", new Object[]{id, name, phones.length > 0 ? 1 : 0});
            for (String phone : phones) {
                db.execSQL("INSERT INTO data VALUES (?, 'phones', ?, 2)", new Object[]{id, phone});
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A last segment of contacts reads the contacts table; any other segment, such as
            // phones, becomes a subquery over data limited to that kind, so every column the
            // caller asks for must exist in these tables.
            String table = uri.getLastPathSegment().equals("contacts") ? "contacts"
                    : "(SELECT * FROM data WHERE kind = '" + uri.getLastPathSegment() + "')";
            // The caller's projection, selection, arguments and sort order go into one raw SELECT,
            // and a null selection or order leaves that clause out; the projection must be
            // non-null, since String.join throws on null.
            return db.rawQuery("SELECT " + String.join(", ", projection) + " FROM " + table
                    + (selection != null ? " WHERE " + selection : "")
                    + (order != null ? " ORDER BY " + order : ""), args);
        }

        /**
         * No writes are handled: insert returns null and delete and update report zero rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        // Registering under ContactsContract.AUTHORITY sends ContactQuery's resolver queries here,
        // and setup runs onCreate, which gives a fresh empty database.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // AsyncTasks run on the calling thread, so background loading finishes inside the call
        // that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The database and its repository are process singletons: each test starts with a new one. */
    @After
    public void tearDown() throws Exception {
        resetDatabase();
    }

    private void installApp(String packageName, String label) throws Exception {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The activity label is what the app lists display, for example Alpha for
        // com.example.alpha.Main.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main).nonLocalizedLabel = label;
        // The MAIN and LAUNCHER filter lets a launcher-style intent query match this activity.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Shows the panel's main page, laid out at a phone's size. */
    private static View show(PanelHost panel) {
        // The container is laid out before the page is fetched, so the lists inside have a size
        // and have bound their rows.
        layout(panel.container);
        return panel.main();
    }

    private static void layout(View view) {
        // Idling first runs pending posts, such as adapter updates, before measuring.
        shadowOf(getMainLooper()).idle();
        View root = view.getRootView();
        // An exact 1080 by 1920 measure and layout makes a RecyclerView create child rows; without
        // this pass it has no children to read or tap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first walk in child order that does not descend into a RecyclerView, so index 0 is the
     * first list in the tree.
     */
    private static List<RecyclerView> lists(View view) {
        List<RecyclerView> found = new ArrayList<>();
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static RecyclerView listOf(View root, RecyclerView.Adapter adapter) {
        for (RecyclerView list : lists(root)) {
            // Matching by adapter identity finds a list without relying on its position in the
            // tree.
            if (list.getAdapter() == adapter) {
                return list;
            }
        }
        throw new AssertionError("no list shows this adapter");
    }

    /** Taps the row whose text is the given label. */
    private static void tapRow(RecyclerView list, String label) {
        // Only rows bound in the layout pass are searched, so the label must be on one of them;
        // the first matching row is clicked.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (withText(row, label) != null) {
                row.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static void longPressRow(RecyclerView list, String label) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), label) != null) {
                // Same lookup as tapRow but with a long click, which the panels answer with quick
                // actions or an immediate call.
                list.getChildAt(i).performLongClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static List<String> labels(RecyclerView list) {
        layout(list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is expected to carry a tvDesc view; without one getText would throw.
            TextView name = list.getChildAt(i).findViewById(R.id.tvDesc);
            labels.add(name.getText().toString());
        }
        return labels;
    }

    /** Taps an entry of the quick-action popup shown last. */
    private static void tapQuickAction(String title) {
        // The shadow application records the most recent PopupWindow, which must still be showing;
        // the entry is found by its visible title.
        PopupWindow popup = shadowOf(App.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        withText(popup.getContentView(), title).performClick();
        shadowOf(getMainLooper()).idle();
    }

    // --- Apps panel (edges 1 and 10) and its settings ---

    @Test
    public void appsChosenInSettingsAndAFolderShowOnThePanelAndTapStartsThem() throws Exception {
        // Alpha is later added to the edge directly, and Beta only through the folder.
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.beta", "Beta");
        // EDGE_ID_KEY 1 opens the settings of the first apps edge.
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 1)).setup().get();
        AppSettingFragment settings = (AppSettingFragment) scene.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        View page = settings.getView();
        // appAdapter lists the installed launchable apps, and groupAdapter below lists the ones
        // chosen for this edge.
        RecyclerView launchable = listOf(page, settings.mViewModel.appAdapter);
        waitFor(() -> labels(launchable).contains("Alpha"));

        // A tap on a launchable app adds it to this edge.
        tapRow(launchable, "Alpha");
        RecyclerView chosen = listOf(page, settings.mViewModel.groupAdapter);
        waitFor(() -> labels(chosen).contains("Alpha"));

        // "Add folder" opens the folder editor for this edge: a name and the apps in it.
        withText(page, app.getString(R.string.people_add_folder)).performClick();
        // The editor is a separate activity, so it is built from the recorded intent to receive
        // the extras the settings page put on it.
        Intent editor = shadowOf(scene).getNextStartedActivity();
        GroupSettingScene group = Robolectric.buildActivity(GroupSettingScene.class, editor).setup().get();
        View groupPage = group.findViewById(android.R.id.content);
        ((EditText) group.findViewById(R.id.edtGroupName)).setText("Work");
        // The first list in the editor's tree is the app picker.
        RecyclerView pick = lists(groupPage).get(0);
        waitFor(() -> labels(pick).contains("Beta"));
        tapRow(pick, "Beta");
        withText(groupPage, app.getString(R.string.people_save)).performClick();
        // Finishing after save means the folder was accepted; the chosen list then shows its name.
        assertTrue(group.isFinishing());
        waitFor(() -> labels(chosen).contains("Work"));

        // The panel of edge 1 shows both; a tap on the app starts it once the panel has closed.
        PanelHost panel = new PanelHost(1);
        View panelPage = show(panel);
        RecyclerView apps = lists(panelPage).get(0);
        waitFor(() -> labels(apps).contains("Alpha") && labels(apps).contains("Work"));
        tapRow(apps, "Alpha");
        // The tap must start the Main activity registered by installApp.
        assertEquals(new ComponentName("com.example.alpha", "com.example.alpha.Main"),
                shadowOf(app).getNextStartedActivity().getComponent());
        // A long press offers the app's quick actions.
        longPressRow(apps, "Alpha");
        tapQuickAction(app.getString(R.string.quickaction_app_info));
        // App info opens with a package: data URI for the tapped app.
        assertEquals("package:com.example.alpha", shadowOf(app).getNextStartedActivity().getDataString());

        // The folder opens as a popup grid of its apps; a tap starts one.
        tapRow(apps, "Work");
        // A folder row opens a popup, not an activity; the grid is in the popup's own window, so
        // it is measured and laid out at 600 by 600 by hand.
        PopupWindow folder = shadowOf(App.getInstance()).getLatestPopupWindow();
        assertTrue(folder.isShowing());
        RecyclerView members = lists(folder.getContentView()).get(0);
        waitFor(() -> members.getAdapter().getItemCount() == 1);
        members.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 600, 600);
        members.getChildAt(0).performClick();
        // Starting a member also dismisses the folder popup.
        assertFalse(folder.isShowing());
        assertEquals("com.example.beta", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        panel.feature.dispose();

        // Edited and saved under its own name, the folder keeps the app added to it.
        GroupSettingScene edit = editFolder(scene, chosen, "Work");
        RecyclerView more = lists(edit.findViewById(android.R.id.content)).get(0);
        waitFor(() -> labels(more).contains("Alpha"));
        tapRow(more, "Alpha");
        withText(edit.findViewById(android.R.id.content), app.getString(R.string.people_save)).performClick();
        assertTrue(edit.isFinishing());
        View again = editFolder(scene, chosen, "Work").findViewById(android.R.id.content);
        // On reopening, the editor's second list holds the members: Beta from creation plus the
        // newly added Alpha, so 2.
        waitFor(() -> lists(again).get(1).getAdapter().getItemCount() == 2);
    }

    @Test
    public void appDroppedOnAnotherInSettingsSwapsThemOnThePanel() throws Exception {
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.beta", "Beta");
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 1)).setup().get();
        AppSettingFragment settings = (AppSettingFragment) scene.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        RecyclerView launchable = listOf(settings.getView(), settings.mViewModel.appAdapter);
        waitFor(() -> labels(launchable).contains("Beta"));
        tapRow(launchable, "Alpha");
        tapRow(launchable, "Beta");
        RecyclerView chosen = listOf(settings.getView(), settings.mViewModel.groupAdapter);
        // Taps add apps in order, so the chosen list starts as Alpha, Beta.
        waitFor(() -> labels(chosen).equals(List.of("Alpha", "Beta")));

        // Dropping the second row onto the first swaps them; a panel built afterwards also shows
        // Beta first, so the new order is stored.
        ToolsTest.drop(chosen.getChildAt(1), chosen.getChildAt(0));
        waitFor(() -> labels(chosen).equals(List.of("Beta", "Alpha")));
        PanelHost panel = new PanelHost(1);
        RecyclerView apps = lists(show(panel)).get(0);
        waitFor(() -> labels(apps).equals(List.of("Beta", "Alpha")));
        panel.feature.dispose();
    }

    @Test
    public void iconPackPickedFromTheInstalledPacksIsKept() throws Exception {
        ComponentName pack = new ComponentName("com.example.icons", "com.example.icons.Theme");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(pack);
        // With this activity on the THEMES action the picker shows two rows, and the pack picked
        // here is the one at index 1.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(pack, new IntentFilter("org.adw.launcher.THEMES"));
        // The icon-pack row of the apps' advanced settings opens the picker.
        AdvanceAppSettingScene advanced = Robolectric.buildActivity(AdvanceAppSettingScene.class).setup().get();
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) advanced.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        preferences.findPreference(app.getString(R.string.pref_app_iconpack)).performClick();
        // The picker is started for a result, so its reply is handed back through receiveResult
        // below.
        Intent picker = shadowOf(advanced).getNextStartedActivityForResult().intent;
        IconPackScene scene = Robolectric.buildActivity(IconPackScene.class, picker).setup().get();
        RecyclerView packs = lists(scene.findViewById(android.R.id.content)).get(0);
        layout(packs);
        assertEquals(2, packs.getChildCount());
        packs.getChildAt(1).performClick();
        // Picking writes the package straight into the prefs store, before the result reaches the
        // settings screen.
        assertEquals("com.example.icons", app.getPrefsStore().getIconPack());
        assertTrue(scene.isFinishing());
        // Passing the picker's result code and intent back updates the preference summary to the
        // chosen package.
        shadowOf(advanced).receiveResult(picker, shadowOf(scene).getResultCode(), shadowOf(scene).getResultIntent());
        assertEquals("com.example.icons", preferences.findPreference(app.getString(R.string.pref_app_iconpack)).getSummary().toString());
    }

    @Test
    public void folderWithoutNameOrAppsOrWithATakenNameIsNotSaved() throws Exception {
        installApp("com.example.alpha", "Alpha");
        // APP_EDGE_ID 1 opens the editor for a new folder on the first apps edge.
        Intent editor = new Intent(app, GroupSettingScene.class).putExtra("APP_EDGE_ID", 1);
        GroupSettingScene group = Robolectric.buildActivity(GroupSettingScene.class, editor).setup().get();
        View groupPage = group.findViewById(android.R.id.content);
        RecyclerView pick = lists(groupPage).get(0);
        waitFor(() -> labels(pick).contains("Alpha"));
        Button save = (Button) withText(groupPage, app.getString(R.string.people_save));

        // An app but no name, then a name but no app: each time the error shows and nothing is kept.
        tapRow(pick, "Alpha");
        save.performClick();
        assertFalse(group.isFinishing());
        // A refused save keeps the editor open and shows a dialog.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // A second editor built from the same intent starts with a name but no app picked.
        GroupSettingScene empty = Robolectric.buildActivity(GroupSettingScene.class, editor).setup().get();
        ((EditText) empty.findViewById(R.id.edtGroupName)).setText("Work");
        ((Button) withText(empty.findViewById(android.R.id.content), app.getString(R.string.people_save))).performClick();
        assertFalse(empty.isFinishing());

        // A name that a folder has already.
        ((EditText) group.findViewById(R.id.edtGroupName)).setText("Work");
        save.performClick();
        // With both a name and an app the save goes through, so Work is now taken.
        assertTrue(group.isFinishing());
        GroupSettingScene again = Robolectric.buildActivity(GroupSettingScene.class, editor).setup().get();
        View againPage = again.findViewById(android.R.id.content);
        RecyclerView pickAgain = lists(againPage).get(0);
        waitFor(() -> labels(pickAgain).contains("Alpha"));
        tapRow(pickAgain, "Alpha");
        ((EditText) again.findViewById(R.id.edtGroupName)).setText("Work");
        ((Button) withText(againPage, app.getString(R.string.people_save))).performClick();
        // The same name is refused even with an app picked.
        assertFalse(again.isFinishing());
    }

    /** Taps the edit button of the folder's row in the edge's settings and opens the editor it starts. */
    private static GroupSettingScene editFolder(EdgeSettingScene scene, RecyclerView chosen, String name) {
        layout(chosen);
        for (int i = 0; i < chosen.getChildCount(); i++) {
            if (withText(chosen.getChildAt(i), name) != null) {
                // Clicking btnAppRemove on the matching row, then idling, must leave a
                // quick-action popup showing, and Edit is chosen from it.
                chosen.getChildAt(i).findViewById(R.id.btnAppRemove).performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
        tapQuickAction(App.getInstance().getString(R.string.common_edit));
        // The editor is built from the intent the settings activity recorded, so it gets whatever
        // extras that activity attached.
        return Robolectric.buildActivity(GroupSettingScene.class, shadowOf(scene).getNextStartedActivity()).setup().get();
    }

    @Test
    public void oneColumnSetInAdvancedSettingsRelaysOutTheAppLists() throws Exception {
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 1)).setup().get();
        AppSettingFragment settings = (AppSettingFragment) scene.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        RecyclerView chosen = listOf(settings.getView(), settings.mViewModel.groupAdapter);
        PanelHost panel = new PanelHost(1);
        RecyclerView apps = lists(show(panel)).get(0);
        // Both the settings list and the panel list start out as grids.
        assertTrue(chosen.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(apps.getLayoutManager() instanceof GridLayoutManager);

        withText(settings.getView(), app.getString(R.string.people_advance_setting)).performClick();
        AdvanceAppSettingScene advanced = Robolectric.buildActivity(AdvanceAppSettingScene.class,
                shadowOf(scene).getNextStartedActivity()).setup().get();
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) advanced.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        SwitchPreferenceCompat oneColumn = preferences.findPreference(app.getString(R.string.pref_app_one_column));
        // Calling the change listener with true takes the path a switch flip would; afterwards the
        // switch, the stored flag and both lists, which already exist, reflect one column.
        oneColumn.callChangeListener(true);

        assertTrue(oneColumn.isChecked());
        assertTrue(app.getPrefsStore().isAppOneColumn());
        assertFalse(chosen.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(apps.getLayoutManager() instanceof GridLayoutManager);
        panel.feature.dispose();
    }

    // --- People panel (edges 2 and 11) and its settings ---

    @Test
    public void contactAddedInSettingsShowsOnThePanelAndCallDialsIt() throws Exception {
        // Both permissions are granted up front, so the settings load contacts and the call action
        // can start ACTION_CALL.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        Contacts.add(1, "Ann", "555-0101");
        // Bob's two numbers later make Call offer a choice.
        Contacts.add(2, "Bob", "555-0202", "555-0203");
        // The first-run import of ten contacts has been made, so the edge starts empty.
        app.getPrefs().setImportContact();
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 2)).setup().get();
        View page = scene.findViewById(R.id.setting_container);
        layout(page);
        // The first list holds every device contact and the second holds the ones chosen for edge
        // 2.
        RecyclerView all = lists(page).get(0);
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        tapRow(all, "Ann");
        tapRow(all, "Bob");
        RecyclerView chosen = lists(page).get(1);
        waitFor(() -> labels(chosen).size() == 2);

        // PanelHost(2) is the people panel for edge 2.
        PanelHost panel = new PanelHost(2);
        View panelPage = show(panel);
        RecyclerView people = lists(panelPage).get(0);
        waitFor(() -> labels(people).contains("Ann") && labels(people).contains("Bob"));

        // Call on a contact with one number dials it once the panel has closed.
        tapRow(people, "Ann");
        // With a single number, Call starts ACTION_CALL with a tel: URI straight away.
        tapQuickAction(app.getString(R.string.quickaction_people_call));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0101", call.getDataString());

        // With two numbers the popup lists them and the chosen one is dialed.
        tapRow(people, "Bob");
        tapQuickAction(app.getString(R.string.quickaction_people_call));
        PopupWindow numbers = shadowOf(App.getInstance()).getLatestPopupWindow();
        assertTrue(numbers.isShowing());
        RecyclerView choice = lists(numbers.getContentView()).get(0);
        choice.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        choice.layout(0, 0, 600, 600);
        assertEquals(2, choice.getChildCount());
        // Row 1 is the second number, so 555-0203 is dialed.
        choice.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("tel:555-0203", shadowOf(app).getNextStartedActivity().getDataString());
        panel.feature.dispose();
    }

    @Test
    public void grantingContactsInPeopleSettingsLoadsTheContacts() throws Exception {
        Contacts.add(1, "Ann", "555-0101");
        app.getPrefs().setImportContact();
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 2)).setup().get();
        View page = scene.findViewById(R.id.setting_container);
        RecyclerView all = lists(page).get(0);
        // Without READ_CONTACTS the list stays empty, even though Ann exists in the provider.
        assertEquals(0, all.getAdapter().getItemCount());

        page.findViewById(R.id.btnRequestPermission).performClick();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        // Building PermissionScene from the recorded intent, after the grant, completes the
        // request, and the page then loads Ann.
        Robolectric.buildActivity(PermissionScene.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> labels(all).contains("Ann"));
    }

    @Test
    public void callOnLongPressCanBeTurnedOffInPeopleAdvancedSettings() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        Contacts.add(1, "Ann", "555-0101");
        // Ann is read through ContactQuery and inserted for edge 2 directly, without going through
        // the settings page.
        ContactItem ann = new ContactQuery(app).getContacts(0).get(0);
        ann.edgeId = 2;
        new ActionViewModel(app).insertAction(ann);
        PanelHost panel = new PanelHost(2);
        RecyclerView people = lists(show(panel)).get(0);
        waitFor(() -> labels(people).contains("Ann"));
        // (the contacts sub page asks for its permissions on opening, through the permission scene)
        shadowOf(app).clearNextStartedActivities();

        // By default a long press dials at once.
        longPressRow(people, "Ann");
        // With the call-directly setting on, a long press starts the call with no popup.
        assertEquals("tel:555-0101", shadowOf(app).getNextStartedActivity().getDataString());

        // The people settings page's advanced-settings button opens them.
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 2)).setup().get();
        scene.findViewById(R.id.btnAdvanceSetting).performClick();
        Intent opened = shadowOf(scene).getNextStartedActivity();
        assertEquals(AdvancePeopleSettingScene.class.getName(), opened.getComponent().getClassName());
        AdvancePeopleSettingScene advanced = Robolectric.buildActivity(AdvancePeopleSettingScene.class, opened).setup().get();
        // Cleared so that the next check sees only what the long press starts.
        shadowOf(app).clearNextStartedActivities();
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) advanced.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        SwitchPreference callDirectly = preferences.findPreference(app.getString(R.string.pref_people_call_directly));
        // Calling the listener with false turns the preference off, as the next assertion checks.
        callDirectly.callChangeListener(false);
        assertFalse(callDirectly.isChecked());

        // Now a long press offers the quick actions instead.
        longPressRow(people, "Ann");
        // The people panel was built before the change, yet the long press now starts nothing, so
        // the setting is read at press time.
        assertNull(shadowOf(app).getNextStartedActivity());
        tapQuickAction(app.getString(R.string.quickaction_people_call));
        assertEquals("tel:555-0101", shadowOf(app).getNextStartedActivity().getDataString());
        panel.feature.dispose();
    }

    @Test
    public void peoplePanelWithoutContactPermissionAsksForIt() {
        PanelHost panel = new PanelHost(2);
        View panelPage = show(panel);
        View request = panelPage.findViewById(R.id.btnRequestPermission);
        // With no contact permission the request button shows and the contact list stays hidden.
        assertTrue(request.isShown());
        assertFalse(lists(panelPage).get(0).isShown());
        panel.feature.dispose();
    }

    // --- The second apps and people edges are sold ---

    @Test
    public void secondAppsAndPeopleEdgesStayLockedUntilBought() {
        // After load, edges 1 and 2 are enabled and 10 and 11 are not.
        DataManager.getInstance().load();
        ItemRepository edges = ItemRepository.getInstance();
        assertTrue(edges.isEnabled(1));
        assertTrue(edges.isEnabled(2));
        assertFalse(edges.isEnabled(10));
        assertFalse(edges.isEnabled(11));

        ShoppingViewModel store = new ShoppingViewModel();
        // Each SKU unlocks only its own edge: sku_app_secondary turns on 10 and leaves 11 off.
        store.markPurchased("sku_app_secondary");
        assertTrue(edges.isEnabled(10));
        assertFalse(edges.isEnabled(11));
        store.markPurchased("sku_contact_secondary");
        assertTrue(edges.isEnabled(11));
    }
}

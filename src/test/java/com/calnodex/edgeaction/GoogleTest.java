/*
 * Drives the calendar panel (edge 5), the tasks panel (edge 24), the sign-in screens and the Drive
 * backup of the app against a GoogleApisServer, whose root url setUp stores under
 * PREF_GOOGLE_API_URL before any panel is built. Each test adds one device account, runs
 * AsyncTasks inline and points WidgetFactory at this test's App; tearDown disposes every panel
 * made, stops the server, resets the database and clears the singletons by reflection so no state
 * crosses tests. Views are checked through rows and shown, which lay lists out at a fixed size and
 * match only shown text, and waiting goes through await, which runs a bounded share of main-looper
 * work between 10 ms sleeps. DeviceCalendar backs the device's calendar provider with an in-memory
 * SQLite database.
 */
package com.calnodex.edgeaction;

import static com.calnodex.edgeaction.PanelScreen.all;
import static com.calnodex.edgeaction.PanelScreen.resetDatabase;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.calendarsetting.GCalendarSettingFragment;
import com.calnodex.edgeaction.data.PermissionCallbackRegistry;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.drive.DriveManager;
import com.calnodex.edgeaction.factory.WidgetFactory;
import com.calnodex.edgeaction.feature.EdgeFeature;
import com.calnodex.edgeaction.gsuite.CalendarRepository;
import com.calnodex.edgeaction.gsuite.DriveServiceFactory;
import com.calnodex.edgeaction.gsuite.TaskRepository;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.ui.backup.BackupFragment;
import com.calnodex.edgeaction.ui.backup.BackupScene;
import com.calnodex.edgeaction.ui.dummy.PermissionScene;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.ui.setting.MainScene;
import com.calnodex.edgeaction.ui.setting.SettingsFragment;
import com.calnodex.edgeaction.view.edge_gcalendar.AccountListenerRegistry;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;
import com.calnodex.edgeaction.view.edge_gcalendar.GsuiteLoginScene;
import com.calnodex.edgeaction.y.task.GoogleTasksManager;
import com.google.android.gms.auth.api.signin.AccountPickerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.tasks.model.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import googleapis.GoogleApisServer;

@RunWith(RobolectricTestRunner.class)
public class GoogleTest {
    /**
     * The single device account every test signs in with.
     */
    private static final String ANN = "ann@example.com";
    /**
     * OAuth scope asked for by signIn in the calendar tests; the login scene is checked to grant
     * it.
     */
    private static final String CALENDAR = "https://www.googleapis.com/auth/calendar.readonly";
    private static final String TASKS = "https://www.googleapis.com/auth/tasks";

    private final App app = App.getInstance();
    private final Account ann = new Account(ANN, "com.google");
    private GoogleApisServer server;
    /**
     * Every panel built by panel, kept so tearDown can dispose it.
     */
    private final List<EdgeFeature> panels = new ArrayList<>();

    /** The phone's calendars and events as the calendar provider answers CalendarQuery. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Static so tests can add and change rows after Robolectric creates the provider; each
         * onCreate replaces it with a new in-memory database.
         */
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that lives only as long as this object.
            db = SQLiteDatabase.create(null);
            // Column names follow the CalendarContract columns that the app's queries ask for.
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_name TEXT, calendar_displayName TEXT, ownerAccount TEXT)");
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
                    + " eventLocation TEXT, dtstart INTEGER, dtend INTEGER, allDay INTEGER, eventColor INTEGER, deleted INTEGER)");
            // Two calendars of the same account: calendar 1 owned by that account, calendar 2 by
            // another owner; only calendar 1 is expected in the settings list.
            db.execSQL("INSERT INTO calendars VALUES (1, 'ann@example.com', 'Personal', 'ann@example.com'),"
                    + " (2, 'ann@example.com', 'Holidays', 'holidays@group.example.com')");
            return true;
        }

        /**
         * Adds a one-hour event: dtend is start plus 3600000 ms; deleted 1 marks a removed event
         * that must not be shown.
         */
        static void event(int calendar, String title, long start, int deleted) {
            db.execSQL("INSERT INTO events (calendar_id, title, eventLocation, dtstart, dtend, allDay, eventColor, deleted)"
                    + " VALUES (?, ?, 'Room 1', ?, ?, 0, 0, ?)",
                    new Object[]{calendar, title, start, start + 3600000, deleted});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri's last segment, "calendars" or "events", names the table; projection,
            // selection and order pass through unchanged with no grouping.
            return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, order);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Started for each test and stopped in tearDown, so calendars, events and tasks never
        // carry over.
        server = new GoogleApisServer(0);
        app.getPrefsStore().setString("PREF_GOOGLE_API_URL", server.getRootUrl());
        // The account the sign-in chooser lists as its only entry.
        shadowOf(AccountManager.get(app)).addAccount(ann);
        // AsyncTask work runs synchronously on the calling thread, so loads finish inside settle
        // rather than on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The panel factory keeps the context of the first App it saw; the panel host's is this test's.
        field(WidgetFactory.class, "context").set(null, app);
    }

    /** The presenters, repositories and registries are process singletons: each test starts afresh. */
    @After
    public void tearDown() throws Exception {
        // Panels are disposed before the singletons they observe are cleared below.
        for (EdgeFeature panel : panels) {
            panel.dispose();
        }
        server.stop();
        resetDatabase();
        for (Class<?> type : new Class<?>[]{CalendarPresenter.class,
                GoogleTasksManager.class, CalendarRepository.class, TaskRepository.class, DriveManager.class,
                PermissionCallbackRegistry.class}) {
            // Nulling each static instance makes the next getInstance build a fresh one with no
            // cached accounts or lists.
            field(type, "instance").set(null, null);
        }
        ((List<?>) field(AccountListenerRegistry.class, "listeners").get(AccountListenerRegistry.getInstance())).clear();
    }

    /**
     * getDeclaredField finds only fields declared on the given class itself, and setAccessible
     * opens private ones for reading and writing.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Up to 300 rounds, about three seconds of sleeps plus looper work, before failing with an
     * AssertionError.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition never held");
    }

    /**
     * Runs the main looper's due tasks, a bounded number: the marquee rows' scrolling asks for
     * frames without end, so idle() would never return.
     */
    private static void settle() {
        // At most 50 tasks per call, so a looper that is never idle still lets the caller return.
        for (int k = 0; k < 50 && !shadowOf(getMainLooper()).isIdle(); k++) {
            shadowOf(getMainLooper()).runOneTask();
        }
    }

    /** The shown view with the text, or null. */
    private static TextView shown(View root, String text) {
        // isShown needs the view and all its ancestors visible and attached to a window, so hidden
        // tabs and pages don't match.
        for (TextView view : all(root, TextView.class)) {
            if (view.isShown() && text.equals(view.getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** The texts of the rows of the page's shown lists, laid out as on a screen. */
    private static List<String> rows(View root) {
        List<String> texts = new ArrayList<>();
        for (RecyclerView list : all(root, RecyclerView.class)) {
            if (list.isShown()) {
                // A 1600 px tall exact size binds more rows than a phone-sized list would, so rows
                // further down appear too.
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 1600);
                for (TextView text : all(list, TextView.class)) {
                    // String.valueOf keeps a null text as "null" rather than throwing.
                    texts.add(String.valueOf(text.getText()));
                }
            }
        }
        return texts;
    }

    private static View row(View root, String text) {
        // Called for its layout pass, so the lists have bound and attached their rows before they
        // are searched.
        rows(root);
        for (RecyclerView list : all(root, RecyclerView.class)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.isShown() && shown(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        // The message lists the rows that were shown, to tell a missing row from an empty list.
        throw new AssertionError("no row " + text + " in " + rows(root));
    }

    /** The panel of the edge as the panel host makes it, in a window. */
    private View panel(int edge) {
        // The host goes into an activity's window, so the panel's views are attached and isShown
        // can be true.
        FrameLayout host = new FrameLayout(app);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(host);
        // Builds the edge's feature with the context set in setUp; createView then inflates the
        // panel into the host.
        EdgeFeature feature = WidgetFactory.createWidget(edge);
        panels.add(feature);
        View container = feature.createView(host);
        host.addView(container);
        settle();
        return container;
    }

    private <T extends Fragment> T settingsPage(int edge) {
        // EDGE_ID_KEY picks which edge's settings page the scene shows.
        EdgeSettingScene scene = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", edge)).setup().get();
        settle();
        @SuppressWarnings("unchecked")
        T page = (T) scene.getSupportFragmentManager().findFragmentById(R.id.setting_container);
        return page;
    }

    /** Picks the account in the sign-in stand-in's chooser that the intent opens; gives its result. */
    private Intent pick(Intent signIn) {
        ActivityController<AccountPickerActivity> picker = Robolectric.buildActivity(AccountPickerActivity.class, signIn).setup();
        // The chooser's first ListView holds the accounts, and position 0 is the one account added
        // in setUp.
        ListView accounts = all(picker.get().getWindow().getDecorView(), ListView.class).get(0);
        shadowOf(accounts).performItemClick(0);
        assertTrue(picker.get().isFinishing());
        // The finished chooser's result is the intent a sign-in caller receives.
        return shadowOf(picker.get()).getResultIntent();
    }

    /** Signs Ann in with the scope, as the pages' silent sign-in then finds her. */
    private void signIn(String scope) {
        // Completing the chooser stores a signed-in account with the scope, which the panels'
        // silent sign-in then finds.
        pick(GoogleSignIn.getClient(app, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(scope)).build()).getSignInIntent());
    }

    private static EventDateTime at(long millis) {
        return new EventDateTime().setDateTime(new DateTime(millis));
    }

    private Event event(String calendar, String title, long start) throws Exception {
        // Writes straight to the server through the same service the app builds for the account,
        // as if the event were made elsewhere.
        return DriveServiceFactory.getInstance().buildCalendarService(app, ann).events()
                .insert(calendar, new Event().setSummary(title).setStart(at(start)).setEnd(at(start + 3600000))).execute();
    }

    private com.google.api.services.tasks.Tasks tasks() {
        return DriveServiceFactory.getInstance().createTasksService(app, ann);
    }

    // --- calendar panel (edge 5) and its settings page ---

    @Test
    public void phoneCalendarGrantedAndChosenInSettingsListsTodaysEventsOnThePanel() throws Exception {
        // Registers DeviceCalendar under the calendar authority, so the app's calendar queries
        // reach the in-memory tables.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        long now = System.currentTimeMillis();
        // One event per case: started an hour ago, deleted, a week old, and in the calendar of the
        // other owner; only the first belongs on the panel.
        DeviceCalendar.event(1, "Dentist", now - 3600000, 0);
        DeviceCalendar.event(1, "Cancelled", now, 1);
        DeviceCalendar.event(1, "Last week", now - 7 * 86400000L, 0);
        DeviceCalendar.event(2, "Holiday", now, 0);
        View panel = panel(5);

        // The phone tab without the calendar permission shows the permission row.
        GCalendarSettingFragment settings = settingsPage(5);
        View page = settings.getView();
        ((com.google.android.material.tabs.TabLayout) page.findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        TextView allow = shown(page, app.getString(R.string.gsuite_allow_calendar));
        assertNotNull(allow);

        // Its button asks for the permission; once granted the row goes and the phone's calendars show.
        allow.performClick();
        settle();
        // The allow button starts PermissionScene, which asks for the permissions it is given as
        // extras.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionScene.class.getName(), ask.getComponent().getClassName());
        PermissionScene scene = Robolectric.buildActivity(PermissionScene.class, ask).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Replays the permission result with the scene's own request code; 0 is PERMISSION_GRANTED
        // for both permissions.
        scene.onRequestPermissionsResult(shadowOf(scene).getLastRequestedPermission().requestCode,
                ask.getStringArrayExtra("intent_key_permissions"), new int[]{0, 0});
        await(() -> rows(page).contains("Personal"));
        assertNull(shown(page, app.getString(R.string.gsuite_allow_calendar)));
        assertFalse(rows(page).contains("Holidays"));

        // A tap on the calendar lists its events of today on the panel, with their day.
        row(page, "Personal").performClick();
        await(() -> rows(panel).contains("Dentist"));
        List<String> shown = rows(panel);
        // The panel heads its rows with the event's day as "MMM dd", e.g. "Mar 05".
        assertTrue(shown.contains(new SimpleDateFormat("MMM dd").format(new Date(now - 3600000))));
        assertFalse(shown.contains("Cancelled"));
        assertFalse(shown.contains("Last week"));
        assertFalse(shown.contains("Holiday"));
        // Choosing a phone calendar stores 11 here; 10 is the getter's default when nothing was
        // stored.
        assertEquals(11, app.getPrefsStore().getInt("PREF_CALENDAR_TYPE", 10));

        // Moved to another room, and its calendar renamed, on the phone: the panel's refresh shows both.
        DeviceCalendar.db.execSQL("UPDATE events SET eventLocation = 'Room 2' WHERE title = 'Dentist'");
        DeviceCalendar.db.execSQL("UPDATE calendars SET calendar_displayName = 'Family' WHERE _id = 1");
        // Clicks every shown clickable icon on the panel, the refresh among them.
        for (AppCompatImageView icon : all(panel, AppCompatImageView.class)) {
            if (icon.isShown() && icon.hasOnClickListeners()) {
                icon.performClick();
            }
        }
        await(() -> rows(panel).contains("Room 2") && rows(page).contains("Family"));

        // After a restart the panel lists them again as it opens.
        panels.remove(0).dispose();
        field(CalendarPresenter.class, "instance").set(null, null);
        View reopened = panel(5);
        await(() -> rows(reopened).contains("Dentist"));
        // No sign-in prompt: the phone calendar needs no Google account.
        assertNull(shown(reopened, app.getString(R.string.gsuite_sign_in)));
    }

    @Test
    public void phoneTabChosenInSettingsIsNotFilledWithTheSignedInAccountsGoogleCalendars() throws Exception {
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        // Signed in to Google, the user picks the phone tab, then opens the panel, which restores the sign-in.
        signIn(CALENDAR);
        GCalendarSettingFragment settings = settingsPage(5);
        ((com.google.android.material.tabs.TabLayout) settings.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        settle();
        // Building the panel restores the sign-in while the phone tab is the stored choice.
        panel(5);

        // Opened again, the page is on the phone tab: the permission row, and not the Google calendars.
        View page = this.<GCalendarSettingFragment>settingsPage(5).getView();
        assertNotNull(shown(page, app.getString(R.string.gsuite_allow_calendar)));
        // The signed-in account's name is not among the listed rows.
        assertFalse(rows(page).contains(ANN));
    }

    @Test
    public void signedInPanelListsTheServersEventsOfTheCalendarChosenInSettings() throws Exception {
        signIn(CALENDAR);
        long now = System.currentTimeMillis();
        event("primary", "Standup", now + 3600000);
        event("primary", "Yesterday", now - 86400000);
        // A second calendar made on the server; its generated id is what the settings page must
        // store on choice.
        String work = DriveServiceFactory.getInstance().buildCalendarService(app, ann).calendars()
                .insert(new com.google.api.services.calendar.model.Calendar().setSummary("Work")).execute().getId();
        event(work, "Review", now + 7200000);

        View panel = panel(5);
        await(() -> rows(panel).contains("Standup"));
        assertFalse(rows(panel).contains("Yesterday"));

        GCalendarSettingFragment settings = settingsPage(5);
        View page = settings.getView();
        await(() -> rows(page).contains("Work"));
        assertTrue(rows(page).contains(ANN));
        row(page, "Work").performClick();
        await(() -> rows(panel).contains("Review"));
        assertFalse(rows(panel).contains("Standup"));
        // The chosen calendar's server id is stored under PREF_CALENDAR_ACCOUNT_ID.
        assertEquals(work, app.getPrefsStore().getString("PREF_CALENDAR_ACCOUNT_ID", null));
    }

    // --- Google sign-in (GsuiteLoginScene and the stand-in's account chooser) ---

    @Test
    public void signedOutPanelsOfferSignInAndTheLoginSceneSignsInTheChosenAccount() throws Exception {
        View tasksPanel = panel(24);
        View calendarPanel = panel(5);
        assertTrue(rows(calendarPanel).isEmpty());
        // Clearing earlier launches leaves only the ones the sign-in clicks start.
        shadowOf(app).clearNextStartedActivities();

        shown(tasksPanel, app.getString(R.string.gsuite_sign_in)).performClick();
        settle();
        // The tasks panel opens the login scene with gsuite_api 1, the calendar panel below with
        // 0.
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("gsuite_api", -1));
        shown(calendarPanel, app.getString(R.string.gsuite_sign_in)).performClick();
        settle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(GsuiteLoginScene.class.getName(), login.getComponent().getClassName());
        assertEquals(0, login.getIntExtra("gsuite_api", -1));

        // The scene opens the account chooser; the chosen account is signed in with the calendar scope.
        ActivityController<GsuiteLoginScene> scene = Robolectric.buildActivity(GsuiteLoginScene.class, login).setup();
        // The login scene starts the account chooser for a result as soon as it is set up.
        Intent chooser = shadowOf(scene.get()).getNextStartedActivityForResult().intent;
        Intent chosen = pick(chooser);
        // The event is made before the result is delivered, so the panel's first load after
        // sign-in must list it.
        event("primary", "Standup", System.currentTimeMillis() + 3600000);
        shadowOf(scene.get()).receiveResult(chooser, Activity.RESULT_OK, chosen);
        assertTrue(scene.get().isFinishing());
        await(() -> rows(calendarPanel).contains("Standup"));
        assertNull(shown(calendarPanel, app.getString(R.string.gsuite_sign_in)));
        assertTrue(GoogleSignIn.getLastSignedInAccount(app).getGrantedScopes().contains(new Scope(CALENDAR)));
    }

    @Test
    public void leftChooserSignsNobodyIn() {
        View calendarPanel = panel(5);
        Intent login = new Intent(app, GsuiteLoginScene.class).putExtra("gsuite_api", 0);
        ActivityController<GsuiteLoginScene> scene = Robolectric.buildActivity(GsuiteLoginScene.class, login).setup();
        Intent chooser = shadowOf(scene.get()).getNextStartedActivityForResult().intent;
        // A result intent without an account, as when the chooser is left without choosing.
        shadowOf(scene.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        settle();
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertNotNull(shown(calendarPanel, app.getString(R.string.gsuite_sign_in)));
    }

    // --- tasks panel (edge 24) and its settings page ---

    @Test
    public void tasksPanelListsTheListsTasksAndATickIsStoredOnTheServer() throws Exception {
        signIn(TASKS);
        tasks().tasks().insert("@default", new Task().setTitle("Buy milk")).execute();
        tasks().tasks().insert("@default", new Task().setTitle("Call Bob")).execute();

        View panel = panel(24);
        await(() -> rows(panel).contains("Buy milk") && rows(panel).contains("Call Bob"));

        row(panel, "Buy milk").performClick();
        // Waits until the tick's request has finished before reading the server.
        await(() -> !GoogleTasksManager.getInstance().isTaskLoading());
        List<Task> stored = tasks().tasks().list("@default").execute().getItems();
        // The ticked task is first in the list and now carries completed status and a completion
        // time; the other stays needsAction.
        assertEquals("completed", stored.get(0).getStatus());
        assertNotNull(stored.get(0).getCompleted());
        assertEquals("needsAction", stored.get(1).getStatus());
    }

    @Test
    public void taskListChosenInSettingsIsTheOneThePanelShows() throws Exception {
        signIn(TASKS);
        tasks().tasks().insert("@default", new Task().setTitle("Buy milk")).execute();
        // A stored list id matching no server list, so the panel shows no tasks until a list is
        // chosen in settings.
        app.getPrefsStore().setString("PREF_TASK_LIST", "gone");
        View panel = panel(24);
        Fragment settings = settingsPage(24);
        View page = settings.getView();
        await(() -> rows(page).contains("My Tasks"));
        assertFalse(rows(panel).contains("Buy milk"));

        row(page, "My Tasks").performClick();
        await(() -> rows(panel).contains("Buy milk"));
    }

    @Test
    public void serverErrorKeepsTheShownTasksAndEndsLoading() throws Exception {
        signIn(TASKS);
        tasks().tasks().insert("@default", new Task().setTitle("Buy milk")).execute();
        View panel = panel(24);
        await(() -> rows(panel).contains("Buy milk"));

        // The panel keeps its lists and the ticked row until the next refresh.
        server.stop();
        GoogleTasksManager.getInstance().refresh();
        row(panel, "Buy milk").performClick();
        settle();
        assertFalse(GoogleTasksManager.getInstance().isTaskLoading());
        // The tick stays applied to the locally held task even though the server was unreachable.
        assertEquals("completed", ((Task) GoogleTasksManager.getInstance().getTasks().get(0)).getStatus());
        assertTrue(GoogleTasksManager.getInstance().hasTaskLists());
        assertTrue(rows(panel).contains("Buy milk"));
    }

    // --- backup and restore through Drive ---

    /** Whether edge 5 is on in a copy of the local database files, opened as a fresh start opens them. */
    private boolean edge5OnAfterRestart() throws Exception {
        // Copies the database with its -shm and -wal files, so rows still only in the write-ahead
        // log are read without closing the app's open database.
        java.io.File dir = java.nio.file.Files.createTempDirectory("restart").toFile();
        for (String name : new String[]{"edge-db", "edge-db-shm", "edge-db-wal"}) {
            java.nio.file.Files.copy(app.getDatabasePath(name).toPath(), new java.io.File(dir, name).toPath());
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new java.io.File(dir, "edge-db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try (Cursor edge = db.rawQuery("SELECT isEnabled FROM table_edge_panel WHERE edgeId = 5", null)) {
            // moveToFirst is false when edge 5 has no row, which counts as off.
            return edge.moveToFirst() && edge.getInt(0) == 1;
        } finally {
            db.close();
        }
    }

    private String prefsFile() throws Exception {
        // Waits for pending SharedPreferences apply writes to reach the file before it is read.
        android.app.QueuedWork.waitToFinish();
        return new String(java.nio.file.Files.readAllBytes(new java.io.File(app.getApplicationInfo().dataDir,
                "shared_prefs/edge_pref.xml").toPath()));
    }

    @Test
    public void backupUploadsTheDatabaseAndSettingsAndRestoreBringsThemBack() throws Exception {
        DataManager.getInstance().load();
        ItemRepository.getInstance().setEnabled(5, true);
        app.getPrefsStore().setInt("PREF_CALENDAR_TYPE", 11);
        // The copy already shows edge 5 on, so the restore check below starts from a known state.
        assertTrue(edge5OnAfterRestart());
        // The settings tab of the main screen opens the backup screen.
        MainScene main = Robolectric.buildActivity(MainScene.class).setup().get();
        settle();
        shadowOf(app).clearNextStartedActivities();
        // The settings fragment sits in a tab's child fragments, not in the activity's own list.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof SettingsFragment) {
                    ((SettingsFragment) child).findPreference(app.getString(R.string.pref_app_optimization)).performClick();
                }
            }
        }
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BackupScene.class.getName(), opened.getComponent().getClassName());
        ActivityController<BackupScene> controller = Robolectric.buildActivity(BackupScene.class, opened).setup();
        BackupFragment backup = (BackupFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.backupFragment);
        androidx.preference.Preference login = backup.findPreference(app.getString(R.string.pref_login));
        androidx.preference.Preference save = backup.findPreference(app.getString(R.string.pref_backup));
        androidx.preference.Preference restore = backup.findPreference(app.getString(R.string.pref_restore));
        // Signed out, the screen offers sign-in only.
        assertEquals(app.getString(R.string.setting_general_title_backup_login), String.valueOf(login.getTitle()));
        assertFalse(save.isEnabled());
        assertFalse(restore.isEnabled());

        login.performClick();
        Intent chooser = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        // The chooser's result goes straight to the fragment with request code 100.
        backup.onActivityResult(100, Activity.RESULT_OK, pick(chooser));
        await(() -> ANN.equals(String.valueOf(login.getTitle())) && save.isEnabled());

        save.performClick();
        // Waits until the fragment reports no pending uploads.
        await(() -> !backup.hasPendingTasks());
        DriveManager drive = DriveManager.getInstance();
        // The database, its -shm and -wal files and the preferences file are each on Drive.
        for (String name : new String[]{"edge-db", "edge-db-shm", "edge-db-wal", "edge_pref.xml"}) {
            assertNotNull(name, drive.findFile(name));
        }
        // After a backup the summary shows today's date as dd/MM/yyyy.
        assertTrue(String.valueOf(save.getSummary()).contains(new SimpleDateFormat("dd/MM/yyyy").format(new Date())));

        ItemRepository.getInstance().setEnabled(5, false);
        app.getPrefsStore().setInt("PREF_CALENDAR_TYPE", 10);
        // After the local change the preferences file no longer holds 11, so finding it later
        // proves the restore.
        assertFalse(prefsFile().contains("name=\"PREF_CALENDAR_TYPE\" value=\"11\""));
        assertFalse(edge5OnAfterRestart());
        restore.performClick();
        // The restore ends with a dialog shown, which marks the point where files are back in
        // place.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(edge5OnAfterRestart());
        assertTrue(prefsFile().contains("name=\"PREF_CALENDAR_TYPE\" value=\"11\""));
    }
}

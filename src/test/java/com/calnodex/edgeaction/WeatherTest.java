/*
 * Drives the weather and world-clock edge panels end to end under Robolectric, against a local
 * HTTP server that serves responses from LocalApiServer.DATA_FILE. Each test starts from a fresh
 * simulated process. setUp clears cached singletons, starts the server and points both API URL
 * settings at it, and tearDown stops the server and resets the database. Tests then use the
 * PanelScreen helpers to open a panel into a host FrameLayout, wait for text to appear, tap
 * labelled views and read started activities. Most assertions therefore check rendered text rather
 * than internal state.
 */
package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.calnodex.edgeaction.PanelScreen.newProcess;
import static com.calnodex.edgeaction.PanelScreen.openPanel;
import static com.calnodex.edgeaction.PanelScreen.reset;
import static com.calnodex.edgeaction.PanelScreen.shown;
import static com.calnodex.edgeaction.PanelScreen.tap;
import static com.calnodex.edgeaction.PanelScreen.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.data.TimezoneManager;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.retrofit.DataManagerImpl;
import com.calnodex.edgeaction.timezone.TimeZoneInfo;
import com.calnodex.edgeaction.ui.dummy.PermissionScene;
import com.calnodex.edgeaction.ui.edge_setting_weather.WeatherLocationScene;
import com.calnodex.edgeaction.ui.edge_setting_weather.WeatherSettingsFragment;
import com.calnodex.edgeaction.ui.edge_setting_world_clock.TimezoneScene;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.weather2.WeatherViewModel;
import com.google.gson.Gson;

import localserver.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * JUnit creates a new instance for each test method and initialises these fields before setUp
     * runs, so newProcess receives this same app object.
     */
    private final App app = App.getInstance();
    private final PrefsStore prefs = app.getPrefsStore();
    /** Where the panel host shows the panel under test. */
    private final FrameLayout panel = new FrameLayout(app);
    /**
     * restartServer replaces this reference, so tearDown always stops the latest server.
     */
    private LocalApiServer server;

    @Before
    public void setUp() throws Exception {
        // Process statics and singletons read once per process: a new process sees this test's
        // application, settings and a new weather model.
        newProcess(app);
        reset(TimezoneManager.class, "prefs", TimezoneManager.getInstance(), prefs);
        // The weather model and data manager singletons are reset with null, so nothing cached by
        // an earlier test carries over. TimezoneManager keeps its instance but is handed this
        // test's PrefsStore.
        reset(WeatherViewModel.class, "instance", null, null);
        reset(DataManagerImpl.class, "instance", null, null);
        // Port 0 leaves the choice of port to the server. The URL it reports is stored in the
        // settings below, which is what lets restartServer reopen on the same port without
        // touching them.
        server = new LocalApiServer(0, LocalApiServer.DATA_FILE);
        server.start();
        prefs.setString(app.getString(R.string.pref_weather_api_url), server.baseUrl());
        prefs.setString(app.getString(R.string.pref_timezone_api_url), server.baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        // Stops whichever server is current, including one started by restartServer, before the
        // database is reset.
        server.stop();
        PanelScreen.resetDatabase();
    }

    /**
     * Builds a TimeZoneInfo through Gson rather than a constructor, filling only the country, zone
     * name and GMT offset in seconds. For example, ("Japan","Asia/Tokyo",32400) becomes
     * {"countryName":"Japan","zoneName":"Asia/Tokyo","gmtOffset":32400}. Arguments are
     * concatenated unescaped, so they must not contain quotes.
     */
    private static TimeZoneInfo zone(String country, String zone, long gmtOffset) {
        return new Gson().fromJson("{\"countryName\":\"" + country + "\",\"zoneName\":\"" + zone
                + "\",\"gmtOffset\":" + gmtOffset + "}", TimeZoneInfo.class);
    }

    /**
     * Joins the zone names from an Iterable of TimeZoneInfo with single spaces, and trim drops the
     * trailing one. An empty list gives "". A non-Iterable argument or a non-TimeZoneInfo element
     * throws ClassCastException.
     */
    private static String names(Object zones) {
        StringBuilder sb = new StringBuilder();
        for (Object o : (Iterable<?>) zones) {
            sb.append(((TimeZoneInfo) o).getZoneName()).append(' ');
        }
        return sb.toString().trim();
    }

    /** Starts the stopped server again on its port, which the app's setting points at. */
    private void restartServer() throws java.io.IOException {
        // The port is parsed from the stopped server's base URL, which carries the port chosen
        // when setUp started it.
        server = new LocalApiServer(java.net.URI.create(server.baseUrl()).getPort(), LocalApiServer.DATA_FILE);
        server.start();
    }

    // --- weather panel (edge 12) and its settings ---

    @Test
    public void boughtWeatherEdgeShowsTheStoredCitysConditionsAndForecast() throws Exception {
        DataManager.getInstance().load();
        // Marking the weather SKU purchased enables edge 12, and the test asserts this before
        // going on.
        new ShoppingViewModel().markPurchased("sku_weather");
        assertTrue(ItemRepository.getInstance().isEnabled(12));
        // Permission and a stored city are both set before opening. The panel therefore loads
        // directly instead of showing the location prompt or city chooser that later tests cover.
        grantLocation();
        prefs.setWeatherLocation("623");
        prefs.setWeatherLocationName("Paris");

        openPanel(12, panel);
        waitFor(() -> shown(panel).contains("14.5°C"));
        // A trailing '|' matches a whole displayed text item, so "Paris|" is not satisfied by a
        // longer text that merely starts with Paris.
        assertTrue(shown(panel).contains("Paris|"));
        assertTrue(shown(panel).contains("Cloudy|"));

        // Switching to the forecast shows the forecast row and its range, and removes the current
        // temperature from the panel.
        tap(panel, app.getString(R.string.weather_forecast));
        waitFor(() -> shown(panel).contains("Rain|"));
        assertTrue(shown(panel).contains("8.0°C - 13.0°C|"));
        assertFalse(shown(panel).contains("14.5°C"));
    }

    @Test
    public void weatherSettingsSetTheUnitAndTheCityThePanelShows() throws Exception {
        grantLocation();
        EdgeSettingScene settings = Robolectric.buildActivity(EdgeSettingScene.class,
                new Intent(app, EdgeSettingScene.class).putExtra("EDGE_ID_KEY", 12)).setup().get();
        // Idling the main looper lets pending fragment transactions commit. The weather page is a
        // child of a top-level fragment, so both fragment managers are searched.
        shadowOf(getMainLooper()).idle();
        WeatherSettingsFragment page = null;
        for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof WeatherSettingsFragment) {
                    page = (WeatherSettingsFragment) child;
                }
            }
        }
        // Calling the change listener directly simulates choosing imperial. The stored value is
        // then checked to confirm the listener writes the unit itself.
        page.findPreference(app.getString(R.string.pref_weather_unit)).callChangeListener(app.getString(R.string.weather_unit_imperial));
        assertEquals("imperial", prefs.getWeatherUnit());

        Preference location = page.findPreference(app.getString(R.string.pref_weather_location));
        location.performClick();
        // The Intent started by the click builds the search scene and is later used again to
        // deliver its result back to settings.
        Intent search = shadowOf(settings).getNextStartedActivity();
        assertEquals(WeatherLocationScene.class.getName(), search.getComponent().getClassName());
        WeatherLocationScene scene = Robolectric.buildActivity(WeatherLocationScene.class, search).setup().get();
        SearchView searchView = scene.findViewById(R.id.searchView);
        // Setting the query without submitting triggers the suggestion lookup, and waitFor blocks
        // until exactly one suggestion has arrived.
        searchView.setQuery("lon", false);
        waitFor(() -> searchView.getSuggestionsAdapter().getCount() == 1);
        AutoCompleteTextView field = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // Invoking the field's item listener at position 0 picks that single suggestion. The scene
        // stores its id and finishes.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertTrue(scene.isFinishing());
        assertEquals("328328", prefs.getWeatherLocation());
        // The result is delivered to settings by hand, and the summary check then shows that the
        // page shows the newly chosen city.
        shadowOf(settings).receiveResult(search, Activity.RESULT_OK, null);
        assertEquals("London, United Kingdom", location.getSummary().toString());

        openPanel(12, panel);
        // The imperial unit chosen above makes the panel show Fahrenheit.
        waitFor(() -> shown(panel).contains("54.0°F"));
        assertTrue(shown(panel).contains("London, United Kingdom|"));
    }

    @Test
    public void locationSceneListsTheTopCitiesAndATappedOneBecomesTheLocation() throws Exception {
        // Started with no Intent extras, the scene lists cities from the server. Tapping one
        // stores its id and name and finishes the scene.
        WeatherLocationScene scene = Robolectric.buildActivity(WeatherLocationScene.class).setup().get();
        View list = scene.findViewById(android.R.id.content);
        waitFor(() -> shown(list).contains("New York, United States|"));
        tap(list, "New York");
        assertEquals("349727", prefs.getWeatherLocation());
        assertEquals("New York", prefs.getWeatherLocationName());
        assertTrue(scene.isFinishing());
    }

    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void weatherPanelAsksForLocationAndLoadsOnceGranted() throws Exception {
        prefs.setWeatherLocation("623");
        openPanel(12, panel);
        // With the location permission not granted, no temperature is shown even though a city is
        // stored.
        assertFalse(shown(panel).contains("°C"));

        tap(panel, app.getString(R.string.weather_allow_location));
        grantLocation();
        // The permission is granted before the PermissionScene is built from the Intent the tap
        // started. The panel then loads and the allow-location prompt disappears.
        Robolectric.buildActivity(PermissionScene.class, shadowOf(app).getNextStartedActivity()).setup();
        waitFor(() -> shown(panel).contains("14.5°C"));
        assertFalse(shown(panel).contains(app.getString(R.string.weather_allow_location)));
    }

    @Test
    public void withTheServerDownThePanelOffersRetryWhichLoadsTheWeather() throws Exception {
        grantLocation();
        prefs.setWeatherLocation("623");
        server.stop();
        openPanel(12, panel);
        // Nothing visible changes on failure that waitFor could poll for, so a fixed sleep gives
        // the failed request time to return before the looper is idled.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertFalse(shown(panel).contains("°C"));

        // Restarting on the same port makes the stored URL valid again, and the panel's retry uses
        // the timezone_retry label.
        restartServer();
        tap(panel, app.getString(R.string.timezone_retry));
        waitFor(() -> shown(panel).contains("14.5°C"));
    }

    @Test
    public void withoutACityOrADeviceLocationThePanelOffersToChooseACity() throws Exception {
        grantLocation();
        // With permission but no stored city, the panel offers the choose-location action, and
        // tapping it starts WeatherLocationScene.
        openPanel(12, panel);
        waitFor(() -> shown(panel).contains(app.getString(R.string.weather_choose_location)));

        tap(panel, app.getString(R.string.weather_choose_location));
        assertEquals(WeatherLocationScene.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // --- world clock panel (edge 19) and the time-zone picker ---

    @Test
    public void worldClockPanelAddsAZoneFromTheServersListAndRemovesIt() throws Exception {
        openPanel(19, panel);
        assertTrue(shown(panel).contains(app.getString(R.string.worldclock_empty)));

        panel.findViewById(R.id.btnAdd).performClick();
        shadowOf(getMainLooper()).idle();
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(TimezoneScene.class.getName(), pick.getComponent().getClassName());
        TimezoneScene scene = Robolectric.buildActivity(TimezoneScene.class, pick).setup().get();
        RecyclerView zones = scene.findViewById(R.id.rvTimezone);
        // More than 100 items means the server's zone list has arrived. The loop then scans the
        // adapter items for Asia/Tokyo and would throw IndexOutOfBounds if that zone were missing.
        waitFor(() -> zones.getAdapter().getItemCount() > 100);
        int tokyo = 0;
        while (!"Asia/Tokyo".equals(((TimeZoneInfo) ((com.calnodex.edgeaction.adapter.ItemListAdapter) zones.getAdapter()).getItems().get(tokyo)).getZoneName())) {
            tokyo++;
        }
        // Scrolling and idling lay out a view holder at that position.
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        zones.scrollToPosition(tokyo);
        shadowOf(getMainLooper()).idle();
        zones.findViewHolderForAdapterPosition(tokyo).itemView.performClick();
        assertTrue(scene.isFinishing());

        shadowOf(getMainLooper()).idle();
        assertTrue(shown(panel).contains("Japan|"));
        TextClock clock = panel.findViewById(R.id.tvClock);
        assertEquals("Asia/Tokyo", clock.getTimeZone());
        // The expected offset text comes from getRelativeOffsetText for Tokyo's 32400-second
        // offset, compared against the device's own offset.
        assertEquals(AppUtils.getGmtOffset() == 32400 ? null : zone("Japan", "Asia/Tokyo", 32400).getRelativeOffsetText(),
                ((TextView) panel.findViewById(R.id.tvGmtOffset)).getText().toString());

        panel.findViewById(R.id.btnRemove).performClick();
        // Removing the only zone leaves the manager's list empty, and the panel goes back to its
        // empty message.
        assertEquals("", names(TimezoneManager.getInstance().getTimezones()));
        assertTrue(shown(panel).contains(app.getString(R.string.worldclock_empty)));
    }

    @Test
    public void withoutANetworkThePickerOffersToRetry() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        // The original network info is saved so it can be restored after simulating no active
        // network.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TimezoneScene scene = Robolectric.buildActivity(TimezoneScene.class).setup().get();
        assertEquals(View.VISIBLE, scene.findViewById(R.id.rootSpotifyNetworkError).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // with the time-zone server down, a retry offers to retry again, not an empty list
        server.stop();
        // The network is back but the server is down, so the retry reaches the server and fails.
        // The error view must return with the progress overlay hidden.
        scene.findViewById(R.id.btnNetworkRetry).performClick();
        waitFor(() -> scene.findViewById(R.id.rootSpotifyNetworkError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, scene.findViewById(R.id.progressFrameLayout).getVisibility());

        restartServer();
        scene.findViewById(R.id.btnNetworkRetry).performClick();
        RecyclerView zones = scene.findViewById(R.id.rvTimezone);
        waitFor(() -> zones.getAdapter().getItemCount() > 100);
        assertEquals(View.GONE, scene.findViewById(R.id.rootSpotifyNetworkError).getVisibility());
    }

    @Test
    public void aRemovedClockFreesItsSlotForTheNextZone() {
        TimezoneManager manager = TimezoneManager.getInstance();
        manager.addTimezone(zone("Japan", "Asia/Tokyo", 32400));
        manager.addTimezone(zone("France", "Europe/Paris", 3600));
        manager.removeTimezone(zone("Japan", "Asia/Tokyo", 32400));
        manager.addTimezone(zone("Peru", "America/Lima", -18000));
        assertEquals("America/Lima Europe/Paris", names(manager.getTimezones()));
    }

    @Test
    public void offsetTextSaysHowFarAZoneIsAheadOrBehind() {
        // Offsets are in seconds relative to the device's own offset: +19800 is 5×3600+30×60,
        // −3600 is one hour, +2700 is 45 minutes. One hour reads as singular "hour", under an hour
        // shows only minutes, and an equal offset gives null.
        long here = AppUtils.getGmtOffset();
        assertEquals("5 hours 30 minutes ahead", zone("India", "Asia/Kolkata", here + 19800).getRelativeOffsetText());
        assertEquals("1 hour behind", zone("X", "Y/Z", here - 3600).getRelativeOffsetText());
        assertEquals("45 minutes ahead", zone("X", "Y/Z", here + 2700).getRelativeOffsetText());
        assertNull(zone("X", "Y/Z", here).getRelativeOffsetText());
    }
}

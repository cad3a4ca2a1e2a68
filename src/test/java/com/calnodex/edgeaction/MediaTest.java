/*
 * Drives the Spotify panel (edge 23) and the device music panel (edge 7) through PanelScreen
 * helpers under Robolectric, tapping their controls and checking both the views and the player
 * singletons those controls update. setUp gives each test fresh process state, a fake MediaStore
 * audio provider with three fixed songs, a 180000 ms duration for every media source, inline
 * AsyncTasks and a bound MusicService. tearDown disconnects the Spotify player singleton and
 * clears the database so neither carries into the next test. The music tests advance the main
 * looper by fixed amounts after each click so delayed panel updates and player broadcasts land
 * before the asserts.
 */
package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.calnodex.edgeaction.PanelScreen.resetDatabase;
import static com.calnodex.edgeaction.PanelScreen.openPanel;
import static com.calnodex.edgeaction.PanelScreen.shown;
import static com.calnodex.edgeaction.PanelScreen.tap;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.feature.EdgeFeature;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.ui.dummy.PermissionScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;
import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;
import com.calnodex.edgeaction.view.edge_new_spotify.model.SpotifyState;

import com.edge.music.MusicPlayer;
import com.edge.music.MusicService;
import com.edge.music.scenes.MusicMainScene;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own panel
     * container, while the App instance is shared.
     */
    private final App app = App.getInstance();
    /** Where the panel host shows the panel under test. */
    private final FrameLayout panel = new FrameLayout(app);

    /** The device's songs, as MediaStore's provider answers them (whatever the selection). */
    public static class Songs extends ContentProvider {
        /**
         * Each row follows the column list in query: id, title, artist, album id. The music tests
         * rely on this row order as the play order: next from Alpha gives Bravo, and previous from
         * Alpha gives Charlie.
         */
        static final List<Object[]> ROWS = Arrays.asList(
                new Object[]{11L, "Alpha", "Ann", 1L},
                new Object[]{12L, "Bravo", "Ben", 2L},
                new Object[]{13L, "Charlie", "Cat", 3L});

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each requested column is looked up in this fixed list. A column outside these four
            // gives indexOf -1 and the row access throws, so only projections drawn from these
            // columns can be served.
            List<String> columns = Arrays.asList(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID);
            // The cursor takes the caller's projection as its columns, so values always come back
            // in the order asked for. Selection, args and sort order are ignored, and all three
            // rows are always returned.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row[columns.indexOf(projection[i])];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * onCreate returns true so the provider counts as started; the write methods change
         * nothing and report no rows affected.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Runs first so each test starts from the state a freshly started process would have,
        // before the provider and service are attached.
        PanelScreen.newProcess(app);
        // Registers Songs under the MediaStore authority, so resolver queries against MediaStore
        // URIs return the three fixed rows.
        Robolectric.setupContentProvider(Songs.class, MediaStore.AUTHORITY);
        // Every data source reports a 180000 ms duration and no preparation delay, so MediaPlayer
        // can prepare and play the fake songs without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        // AsyncTask work runs inline on the calling thread, so background loads have finished by
        // the time the starting call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Android binds the module's playback service for whoever asks.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // The binder from the service's own onBind is what every bindService call for this
        // component receives.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        // The Spotify player is a singleton that outlives the test, so it is disconnected here
        // before the database is reset.
        SpotifyPlayer.getInstance().disconnect();
        resetDatabase();
    }

    private static void idle() {
        // Runs only tasks already due on the main looper; delayed posts need idleFor, as click and
        // openMusicPanel use.
        shadowOf(getMainLooper()).idle();
    }

    private void installSpotifyApp() {
        // Registering this package name makes the panel treat the Spotify app as installed; the
        // test that skips this call gets the install offer instead.
        PackageInfo spotify = new PackageInfo();
        spotify.packageName = "com.spotify.music";
        shadowOf(app.getPackageManager()).installPackage(spotify);
    }

    // --- Spotify panel (edge 23) ---

    @Test
    public void boughtSpotifyEdgeShowsTheTrackAndItsControlsChangeIt() {
        // The stores are loaded before the purchase is recorded, and the purchase must enable edge
        // 23 before the panel is opened.
        DataManager.getInstance().load();
        new ShoppingViewModel().markPurchased("sku_spotify");
        assertTrue(ItemRepository.getInstance().isEnabled(23));
        installSpotifyApp();

        EdgeFeature feature = openPanel(23, panel);
        SpotifyPlayer player = SpotifyPlayer.getInstance();
        // With the app installed the connection state is 2; the test without the app expects 4.
        assertEquals(2, player.getConnectionState());
        SpotifyState state = player.playerViewState;
        String firstTitle = state.getTitle();
        assertTrue(shown(panel).contains(firstTitle + "|" + state.getArtist() + "|"));

        tap(panel, app.getString(R.string.spotify_next));
        // state was read before the tap, so this passes only if the player updates that same
        // SpotifyState object in place rather than replacing it.
        assertNotEquals(firstTitle, state.getTitle());
        assertTrue(shown(panel).contains(state.getTitle() + "|"));

        // "playing" selects the play icon, so it is true while the player is paused.
        boolean showsPlay = state.isPlaying();
        tap(panel, app.getString(R.string.spotify_play));
        assertEquals(!showsPlay, state.isPlaying());
        assertEquals(showsPlay ? 2 : 3, (int) player.playbackStatus.getValue());

        boolean shuffling = state.isRepeating();
        tap(panel, app.getString(R.string.spotify_shuffle));
        assertEquals(!shuffling, state.isRepeating());

        int repeatMode = state.getProgress();
        tap(panel, app.getString(R.string.spotify_repeat));
        // The repeat control cycles through three values: from 2 the expected value is (2 + 1) % 3
        // = 0.
        assertEquals((repeatMode + 1) % 3, state.getProgress());

        // Dragging the seek bar seeks when the finger lifts.
        SeekBar seekBar = panel.findViewById(R.id.sbProgress);
        // setProgress alone does not seek; calling the listener's onStopTrackingTouch acts as
        // lifting the finger, and idle lets the posted seek reach progressState.
        seekBar.setProgress(60000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        assertEquals(60000, player.progressState.getValue().getPosition());
        feature.dispose();
    }

    @Test
    public void spotifyLinksOpenTheTrackAlbumAndArtistAndLikeAddsToTheLibrary() {
        installSpotifyApp();
        openPanel(23, panel);

        tap(panel, app.getString(R.string.spotify_open_track));
        // Each tap starts one activity, and getNextStartedActivity hands them back in order, so
        // each assert reads the intent from the tap just before it.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("spotify:track:"));
        tap(panel, app.getString(R.string.spotify_album));
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("spotify:album:"));
        tap(panel, app.getString(R.string.spotify_artist));
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("spotify:artist:"));

        tap(panel, app.getString(R.string.spotify_like));
        // The like action reports through a toast; only the most recent toast text is checked.
        assertEquals("Added to library", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheSpotifyAppThePanelOffersToInstallIt() {
        openPanel(23, panel);
        assertEquals(4, SpotifyPlayer.getInstance().getConnectionState());

        tap(panel, app.getString(R.string.spotify_install));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link uses the same package name that installSpotifyApp registers in the other
        // tests.
        assertEquals("market://details?id=com.spotify.music", store.getDataString());
    }

    // --- music panel (edge 7) ---

    private static String text(View page, int id) {
        // A missing id or a view that is not a TextView makes this throw and fail the test.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        // 300 ms of looper time lets delayed work posted by the click run before the caller
        // asserts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private EdgeFeature openMusicPanel() {
        EdgeFeature feature = openPanel(7, panel);
        // The same 300 ms wait as click, so the panel's delayed start has run before the test
        // reads it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        return feature;
    }

    @Test
    public void musicPanelPlaysTheDeviceSongsAndItsLibraryPlaysTheTappedOne() {
        // Granting storage first means the panel skips its permission page and starts the player
        // on the first row, Alpha.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EdgeFeature feature = openMusicPanel();
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Alpha", text(panel, R.id.song_name));
        assertEquals("Ann", text(panel, R.id.song_artist));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.controlLayout).getVisibility());

        click(panel, R.id.btnLibrary);
        Intent libraryIntent = shadowOf(app).getNextStartedActivity();
        // Robolectric records the start without launching anything, so the test builds
        // MusicMainScene itself from the recorded intent.
        assertEquals(MusicMainScene.class.getName(), libraryIntent.getComponent().getClassName());
        ActivityController<MusicMainScene> library = Robolectric.buildActivity(MusicMainScene.class, libraryIntent).setup();
        MusicMainScene scene = library.get();
        idle();
        // The list is taken as the first child of the content root, so MusicMainScene must set the
        // ListView directly as its content view.
        ListView songs = (ListView) ((ViewGroup) scene.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, songs.getAdapter().getCount());
        // Items read as title, a dash, then artist, built from the provider rows in their order.
        assertEquals("Bravo - Ben", songs.getAdapter().getItem(1));

        // Position 1 is the second row, Bravo, which must then become the playing track.
        songs.performItemClick(null, 1, 1);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Bravo", MusicPlayer.getTrackName());
        assertEquals("Ben", MusicPlayer.getArtistName());
        // The panel follows the player's broadcasts.
        idle();
        assertEquals("Bravo", text(panel, R.id.song_name));
        assertEquals("Ben", text(panel, R.id.song_artist));
        library.destroy();
        feature.dispose();
    }

    @Test
    public void musicPanelControlsChangeWhatThePlayerReports() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EdgeFeature feature = openMusicPanel();
        assertEquals("Alpha", MusicPlayer.getTrackName());

        click(panel, R.id.btn_next);
        assertEquals("Bravo", MusicPlayer.getTrackName());
        assertEquals("Bravo", text(panel, R.id.song_name));
        click(panel, R.id.btn_prev);
        assertEquals("Alpha", MusicPlayer.getTrackName());
        click(panel, R.id.btn_prev);
        // Previous from the first song wraps to the last, so the three songs act as a ring.
        assertEquals("Charlie", MusicPlayer.getTrackName());

        // The play button toggles: the first click pauses and the second resumes.
        click(panel, R.id.btn_play);
        assertFalse(MusicPlayer.isPlaying());
        click(panel, R.id.btn_play);
        assertTrue(MusicPlayer.isPlaying());

        int repeat = MusicPlayer.getRepeatMode();
        click(panel, R.id.btnRepeat);
        // Repeat and shuffle each cycle through three modes; from mode 2 a click returns to 0.
        assertEquals((repeat + 1) % 3, MusicPlayer.getRepeatMode());
        int shuffle = MusicPlayer.getShuffleMode();
        click(panel, R.id.btnShuffle);
        assertEquals((shuffle + 1) % 3, MusicPlayer.getShuffleMode());
        click(panel, R.id.btn_next);
        // Once shuffle has changed, the next track is only required to differ from Charlie, since
        // the order is no longer fixed.
        assertNotEquals("Charlie", MusicPlayer.getTrackName());
        feature.dispose();
    }

    @Test
    public void musicPanelAsksForStorageAndPlaysOnlyOnceGranted() {
        // As EdgeFeature joins the two pages; with the default full-screen setting the request
        // button is on the sub page and the main page shows the permission message.
        EdgeFeature feature = openMusicPanel();
        assertEquals(View.GONE, panel.findViewById(R.id.controlLayout).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.permissionLayout).getVisibility());

        // Denied: the request stays and nothing plays.
        click(panel, R.id.btnRequestPermission);
        // Building PermissionScene runs its permission request; the request code is read back so
        // the denial answers that exact request.
        PermissionScene scene = Robolectric.buildActivity(PermissionScene.class, shadowOf(app).getNextStartedActivity()).setup().get();
        int code = shadowOf(scene).getLastRequestedPermission().requestCode;
        // The denial is delivered by hand because Robolectric does not answer permission requests
        // itself.
        scene.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.permissionLayout).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.controlLayout).getVisibility());
        assertFalse(MusicPlayer.isPlaying());

        // Granted: the request goes and the panel starts the player.
        click(panel, R.id.btnRequestPermission);
        // This time the permission is granted before PermissionScene is built, so the scene sets
        // up with it already held and no result is delivered by hand.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(PermissionScene.class, shadowOf(app).getNextStartedActivity()).setup();
        // 300 ms lets the panel react to the grant and start the player before the asserts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, panel.findViewById(R.id.permissionLayout).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.controlLayout).getVisibility());
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Alpha", text(panel, R.id.song_name));
        feature.dispose();
    }
}

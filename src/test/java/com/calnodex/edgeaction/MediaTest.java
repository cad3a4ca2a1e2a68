package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.widget.TextView;

import com.calnodex.edgeaction.database.AppDatabase;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.ui.dummy.PermissionScene;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;
import com.calnodex.edgeaction.view.edge_music.main.EdgeMusicMain;
import com.calnodex.edgeaction.view.edge_music.sub.EdgeMusicSub;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private final App app = App.getInstance();

    /** The device's songs, as MediaStore's provider answers them (whatever the selection). */
    public static class Songs extends ContentProvider {
        static final List<Object[]> ROWS = Arrays.asList(
                new Object[]{11L, "Alpha", "Ann", 1L},
                new Object[]{12L, "Bravo", "Ben", 2L},
                new Object[]{13L, "Charlie", "Cat", 3L});

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> columns = Arrays.asList(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID);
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

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(Songs.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Android binds the module's playback service for whoever asks.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        SpotifyPlayer.getInstance().disconnect();
        // The database and its repository are process singletons: each test starts with a new one.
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

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private void installSpotifyApp() {
        PackageInfo spotify = new PackageInfo();
        spotify.packageName = "com.spotify.music";
        shadowOf(app.getPackageManager()).installPackage(spotify);
    }

    // --- Spotify panel (edge 23) ---

    @Test
    public void boughtSpotifyEdgeShowsTheTrackAndItsControlsChangeIt() {
        DataManager.getInstance().load();
        new ShoppingViewModel().markPurchased("sku_spotify");
        assertTrue(ItemRepository.getInstance().isEnabled(23));
        installSpotifyApp();

        // What SpotifyPanel does when its view is created.
        SpotifyPlayer player = SpotifyPlayer.getInstance();
        player.connect(app, true);
        idle();
        assertEquals(2, player.getConnectionState());
        SpotifyState shown = player.playerViewState;
        String firstTitle = shown.getTitle();
        assertNotNull(firstTitle);
        assertNotNull(shown.getArtist());
        assertNotNull(shown.getCover());

        View button = new View(app);
        player.onNextClick(button);
        idle();
        assertNotEquals(firstTitle, shown.getTitle());

        // "playing" selects the play icon, so it is true while the player is paused.
        boolean showsPlay = shown.isPlaying();
        player.onRefreshClick(button);
        idle();
        assertEquals(!showsPlay, shown.isPlaying());
        assertEquals(showsPlay ? 2 : 3, (int) player.playbackStatus.getValue());

        boolean shuffling = shown.isRepeating();
        player.onShuffleClick(button);
        idle();
        assertEquals(!shuffling, shown.isRepeating());

        int repeatMode = shown.getProgress();
        player.onRepeatClick(button);
        idle();
        assertEquals((repeatMode + 1) % 3, shown.getProgress());

        player.seekTo(60000);
        idle();
        assertEquals(60000, player.progressState.getValue().getPosition());
    }

    @Test
    public void spotifyLinksOpenTheTrackAlbumAndArtistAndLikeAddsToTheLibrary() {
        installSpotifyApp();
        SpotifyPlayer player = SpotifyPlayer.getInstance();
        player.connect(app, true);
        idle();
        View button = new View(app);

        player.onOpenTrackClick(button);
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("spotify:track:"));
        player.onAlbumClick(button);
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("spotify:album:"));
        player.onArtistClick(button);
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("spotify:artist:"));

        player.onLikeClick(button);
        idle();
        assertEquals("Added to library", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheSpotifyAppThePanelOffersToInstallIt() {
        SpotifyPlayer player = SpotifyPlayer.getInstance();
        player.connect(app, true);
        idle();
        // 4 shows the panel's install layout, whose button calls onPlayClick.
        assertEquals(4, player.getConnectionState());

        player.onPlayClick(new View(app));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.spotify.music", store.getDataString());
    }

    // --- music panel (edge 7) ---

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private View openMusicPanel(EdgeMusicMain panel) {
        View page = panel.onCreateView(new FrameLayout(app));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        return page;
    }

    @Test
    public void musicPanelPlaysTheDeviceSongsAndItsLibraryPlaysTheTappedOne() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EdgeMusicMain panel = new EdgeMusicMain(app);
        View page = openMusicPanel(panel);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Alpha", text(page, R.id.song_name));
        assertEquals("Ann", text(page, R.id.song_artist));
        assertEquals(View.VISIBLE, page.findViewById(R.id.controlLayout).getVisibility());

        click(page, R.id.btnLibrary);
        Intent libraryIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicMainScene.class.getName(), libraryIntent.getComponent().getClassName());
        ActivityController<MusicMainScene> library = Robolectric.buildActivity(MusicMainScene.class, libraryIntent).setup();
        MusicMainScene scene = library.get();
        idle();
        ListView songs = (ListView) ((ViewGroup) scene.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, songs.getAdapter().getCount());
        assertEquals("Bravo - Ben", songs.getAdapter().getItem(1));

        songs.performItemClick(null, 1, 1);
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Bravo", MusicPlayer.getTrackName());
        assertEquals("Ben", MusicPlayer.getArtistName());
        // The panel follows the player's broadcasts.
        idle();
        assertEquals("Bravo", text(page, R.id.song_name));
        assertEquals("Ben", text(page, R.id.song_artist));
        library.destroy();
        panel.onDestroy();
    }

    @Test
    public void musicPanelControlsChangeWhatThePlayerReports() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EdgeMusicMain panel = new EdgeMusicMain(app);
        View page = openMusicPanel(panel);
        assertEquals("Alpha", MusicPlayer.getTrackName());

        click(page, R.id.btn_next);
        assertEquals("Bravo", MusicPlayer.getTrackName());
        assertEquals("Bravo", text(page, R.id.song_name));
        click(page, R.id.btn_prev);
        assertEquals("Alpha", MusicPlayer.getTrackName());
        click(page, R.id.btn_prev);
        assertEquals("Charlie", MusicPlayer.getTrackName());

        click(page, R.id.btn_play);
        assertFalse(MusicPlayer.isPlaying());
        click(page, R.id.btn_play);
        assertTrue(MusicPlayer.isPlaying());

        int repeat = MusicPlayer.getRepeatMode();
        click(page, R.id.btnRepeat);
        assertEquals((repeat + 1) % 3, MusicPlayer.getRepeatMode());
        int shuffle = MusicPlayer.getShuffleMode();
        click(page, R.id.btnShuffle);
        assertEquals((shuffle + 1) % 3, MusicPlayer.getShuffleMode());
        click(page, R.id.btn_next);
        assertNotEquals("Charlie", MusicPlayer.getTrackName());
        panel.onDestroy();
    }

    @Test
    public void musicPanelAsksForStorageAndPlaysOnlyOnceGranted() {
        // As EdgeFeature joins the two pages; with the default full-screen setting the request
        // button is on the sub page and the main page shows the permission message.
        EdgeMusicMain panel = new EdgeMusicMain(app);
        EdgeMusicSub sub = new EdgeMusicSub(app);
        sub.setPermissionPage(panel);
        View page = openMusicPanel(panel);
        View subPage = sub.onCreateView(new FrameLayout(app));
        assertEquals(View.GONE, page.findViewById(R.id.controlLayout).getVisibility());
        assertEquals(View.VISIBLE, subPage.findViewById(R.id.permissionLayout).getVisibility());

        // Denied: the request stays and nothing plays.
        click(subPage, R.id.btnRequestPermission);
        PermissionScene scene = Robolectric.buildActivity(PermissionScene.class, shadowOf(app).getNextStartedActivity()).setup().get();
        int code = shadowOf(scene).getLastRequestedPermission().requestCode;
        scene.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(View.VISIBLE, subPage.findViewById(R.id.permissionLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.controlLayout).getVisibility());
        assertFalse(MusicPlayer.isPlaying());

        // Granted: the request goes and the panel starts the player.
        click(subPage, R.id.btnRequestPermission);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(PermissionScene.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, subPage.findViewById(R.id.permissionLayout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.controlLayout).getVisibility());
        assertTrue(MusicPlayer.isPlaying());
        assertEquals("Alpha", text(page, R.id.song_name));
        sub.onDestroy();
        panel.onDestroy();
    }
}

package com.calnodex.edgeaction;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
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

import com.calnodex.edgeaction.database.AppDatabase;
import com.calnodex.edgeaction.database.repository.ItemRepository;
import com.calnodex.edgeaction.manager.DataManager;
import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;
import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;
import com.calnodex.edgeaction.view.edge_new_spotify.model.SpotifyState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private final App app = App.getInstance();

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
}

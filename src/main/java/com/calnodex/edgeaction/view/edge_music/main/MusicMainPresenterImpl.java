/*
 * Drives the music page. start binds the music service and registers a receiver for player
 * broadcasts, and loadPlaylist reads every song's id on a background task. Playback of all songs
 * begins from the first once both the binding and the ids exist. Broadcasts become view updates,
 * and stop releases the binding and the receiver so that start can be called again.
 */
package com.calnodex.edgeaction.view.edge_music.main;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.edge.music.MusicPlayer;
import com.edge.music.loaders.SongLoader;
import com.edge.music.models.Song;
import com.edge.music.utils.MusicUtils;
import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MusicMainPresenterImpl<V extends MusicMainView>
        extends BasePresenter<V>
        implements MusicMainPresenter<V>
        ,          ServiceConnection {
    /**
     * Written on the task's background thread and read in playPlaylist on the main thread; null
     * until the first load finishes.
     */
    private long[] playlistIds;
    /**
     * Created in attachView, so it posts to the thread that attached the view.
     */
    private Handler handler;
    private boolean serviceBound = false;
    /**
     * Null means not bound; start binds only then, and stop clears it.
     */
    private MusicPlayer.ServiceToken serviceConnection = null;
    private BroadcastReceiver playerStateReceiver = null;

    /**
     * Fills a local array in song order, then stores it; ids 7, 3, 9 give [7, 3, 9], and an empty
     * list gives an empty array rather than null, which still passes playPlaylist's null check.
     */
    private void storePlaylistIds(List<Song> songList) {
        long[] ids = new long[songList.size()];
        for (int i = 0; i < songList.size(); i++) {
            ids[i] = songList.get(i).id;
        }
        playlistIds = ids;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        handler = new Handler();
    }

    @Override
    public void onMetaChanged() {
        MusicMainView view = getView();
        view.updatePlayButton();
        view.updateSongInfo();
    }

    @Override
    public void onPlaylistChanged() {
        //do nothing
    }

    private void onPlayStateChanged() {
        MusicMainView view = getView();
        view.updatePlayButton();
    }

    @Override
    public void onRefresh() {
        //do nothing
    }

    /**
     * Called both when the service connects and when loading finishes; only the later of the two
     * finds both conditions true and plays. For example, if the service connects first,
     * playlistIds is still null and nothing happens, and then onPostExecute plays. The view
     * refresh runs 200 ms after playAll.
     */
    private void playPlaylist() {
        synchronized (this) {
            if (playlistIds != null && serviceBound) {
                MusicPlayer.playAll(App.getInstance(), playlistIds, 0, MusicUtils.IdType.Playlist);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getView().refreshAll();
                    }
                }, 200);
            }
        }
    }

    /**
     * The non-null check keeps the extra start calls from onVisibleChange from registering a
     * second receiver.
     */
    private void registerReceiver2() {
        if (playerStateReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        // One receiver is registered per start and it is unregistered in stop.
        BroadcastReceiver receiver = new PlayerStateReceiver(this);
        filter.addAction("com.edge.music.playstatechanged");
        filter.addAction("com.edge.music.metachanged");
        filter.addAction("com.edge.music.refresh");
        filter.addAction("com.edge.music.playlistchanged");
        filter.addAction("com.edge.music.trackerror");
        App.getInstance().registerReceiver(receiver, filter);
        playerStateReceiver = receiver;
    }

    @Override
    public void loadPlaylist() {
        // Each call starts a new task, so every call reloads the songs and, once done, can start
        // playback again.
        new LoadPlaylistTask(this).execute();
    }

    /**
     * Marks the binding ready and tries to play, in case the ids loaded first.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        serviceBound = true;
        playPlaylist();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        //do nothing
    }

    @Override
    public void start() {
        if (serviceConnection == null) {
            serviceConnection = MusicPlayer.bindToService(App.getInstance(), this);
        }
        registerReceiver2();
    }

    /**
     * Both fields are cleared so the next start binds and registers afresh.
     */
    @Override
    public void stop() {
        MusicPlayer.unbindFromService(serviceConnection);
        serviceConnection = null;
        if (playerStateReceiver != null) {
            App.getInstance().unregisterReceiver(playerStateReceiver);
            playerStateReceiver = null;
        }
    }

    /**
     * Static, so it reaches the presenter only through its field; doInBackground runs off the main
     * thread and onPostExecute runs back on it.
     */
    private static final class LoadPlaylistTask extends AsyncTask<Void, Void, Void> {

        MusicMainPresenterImpl presenter;

        LoadPlaylistTask(MusicMainPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ArrayList<Song> songList = SongLoader.getAllSongs(App.getInstance());
            presenter.storePlaylistIds(songList);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            presenter.playPlaylist();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread; actions it does not list
     * are ignored, and a track error only shows a short toast.
     */
    private static final class PlayerStateReceiver extends BroadcastReceiver {
        private final MusicMainPresenterImpl presenter;

        public PlayerStateReceiver(MusicMainPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (presenter == null || action == null) {
                return;
            }
            switch (action) {
                case "com.edge.music.metachanged":
                    presenter.onMetaChanged();
                    break;
                case "com.edge.music.playstatechanged":
                    presenter.onPlayStateChanged();
                    break;
                case "com.edge.music.refresh":
                    presenter.onRefresh();
                    break;
                case "com.edge.music.playlistchanged":
                    presenter.onPlaylistChanged();
                    break;
                case "com.edge.music.trackerror":
                    Toast.makeText(App.getInstance(), R.string.common_empty, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}

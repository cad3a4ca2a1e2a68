// Part of the replacement for the absent music module com.edge.music (written from its callers): the
// playback service behind {@link MusicPlayer}. It plays a queue of MediaStore songs through Android's
// MediaPlayer and tells every screen what changed through the module's five broadcasts.
package com.edge.music;

import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.provider.MediaStore;

import com.edge.music.loaders.SongLoader;
import com.edge.music.models.Song;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MusicService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public static final String PLAYSTATE_CHANGED = "com.edge.music.playstatechanged";
    public static final String META_CHANGED = "com.edge.music.metachanged";
    public static final String REFRESH = "com.edge.music.refresh";
    public static final String PLAYLIST_CHANGED = "com.edge.music.playlistchanged";
    public static final String TRACK_ERROR = "com.edge.music.trackerror";

    /** Repeat modes: 0 off, 1 the current song, 2 the whole queue. Shuffle modes: 0 off, 1 and 2 on. */
    private int repeatMode;
    private int shuffleMode;
    private long[] queue = new long[0];
    private int position = -1;
    private final Map<Long, Song> songs = new HashMap<>();
    private final Random random = new Random();
    private MediaPlayer player;

    public class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }

    private void notifyChange(String action) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
    }

    void open(long[] list, int startPosition) {
        queue = list.clone();
        songs.clear();
        for (Song song : SongLoader.getAllSongs(this)) {
            songs.put(song.id, song);
        }
        notifyChange(PLAYLIST_CHANGED);
        playAt(startPosition);
    }

    private void playAt(int newPosition) {
        if (newPosition < 0 || newPosition >= queue.length) {
            return;
        }
        position = newPosition;
        player.reset();
        try {
            player.setDataSource(this, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, queue[position]));
            player.prepare();
            player.start();
        } catch (Exception e) {
            notifyChange(TRACK_ERROR);
        }
        notifyChange(META_CHANGED);
        notifyChange(PLAYSTATE_CHANGED);
    }

    void play() {
        if (position < 0) {
            playAt(0);
        } else if (!player.isPlaying()) {
            player.start();
            notifyChange(PLAYSTATE_CHANGED);
        }
    }

    void pause() {
        if (player.isPlaying()) {
            player.pause();
            notifyChange(PLAYSTATE_CHANGED);
        }
    }

    boolean isPlaying() {
        return player.isPlaying();
    }

    /** With shuffle on, another song of the queue at random; else the next one, the first after the last. */
    void next() {
        if (queue.length == 0) {
            return;
        }
        if (shuffleMode != 0 && queue.length > 1) {
            playAt((position + 1 + random.nextInt(queue.length - 1)) % queue.length);
        } else {
            playAt((position + 1) % queue.length);
        }
    }

    /** Back to the start of the song when more than three seconds have played, unless forced; else the previous song. */
    void previous(boolean force) {
        if (queue.length == 0) {
            return;
        }
        if (!force && player.getCurrentPosition() > 3000) {
            player.seekTo(0);
        } else {
            playAt((position + queue.length - 1) % queue.length);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (repeatMode == 1) {
            playAt(position);
        } else if (repeatMode == 2 || shuffleMode != 0 || position < queue.length - 1) {
            next();
        } else {
            notifyChange(PLAYSTATE_CHANGED);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        notifyChange(TRACK_ERROR);
        return true;
    }

    void cycleRepeat() {
        repeatMode = (repeatMode + 1) % 3;
        notifyChange(REFRESH);
    }

    void cycleShuffle() {
        shuffleMode = (shuffleMode + 1) % 3;
        notifyChange(REFRESH);
    }

    int getRepeatMode() {
        return repeatMode;
    }

    int getShuffleMode() {
        return shuffleMode;
    }

    Song getCurrentSong() {
        return position < 0 ? null : songs.get(queue[position]);
    }
}

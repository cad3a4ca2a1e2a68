/*
 * Runs a bound service that exposes Spotify playback control through an ISpotifyService binder.
 * Each stub call forwards to the same-named method on the service. That method either forwards to
 * the SpotifyManager singleton with a null callback or reads the manager's player state. Unbinding
 * releases and disconnects that manager and stops the service.
 */
package com.calnodex.edgeaction.service.spotify;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calnodex.edgeaction.ISpotifyService;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.view.edge_spotify.SpotifyManager;
import com.spotify.sdk.android.player.Player;

import java.lang.ref.WeakReference;

public class ServiceSpotify extends Service {

    /**
     * Taken from the singleton when the service is constructed; onUnbind calls getInstance() again
     * instead of using this field.
     */
    private SpotifyManager spotifyController = SpotifyManager.getInstance();
    private final IBinder binder = new ServiceStub(this);

    /**
     * Binder implementation returned from onBind; it holds the service only weakly, so a client
     * keeping the binder does not keep the service object from being collected.
     */
    private static final class ServiceStub extends ISpotifyService.SpotifyServiceStub {

        private final WeakReference<ServiceSpotify> serviceRef;

        private ServiceStub(ServiceSpotify service) {
            this.serviceRef = new WeakReference<>(service);
        }

        /**
         * No-op: releasing the player happens in onUnbind, not through this call.
         */
        @Override
        public void release() {

        }

        @Override
        public void seekTo(int i) {
            serviceRef.get().seekTo(i);
        }

        @Override
        public void playUri(String s, int i, int i1) {
            serviceRef.get().playUri(s, i, i1);
        }

        @Override
        public boolean isActive() {
            return serviceRef.get().isActive();
        }

        @Override
        public void pause() {
            serviceRef.get().pause();
        }

        @Override
        public void skipToNext() {
            serviceRef.get().skipToNext();
        }

        @Override
        public void skipToPrevious() {
            serviceRef.get().skipToPrevious();
        }

        @Override
        public void resume() {
            serviceRef.get().resume();
        }

        @Override
        public boolean isPlaying() {
            return serviceRef.get().isPlaying();
        }

        @Override
        public void toggleRepeat() {
            serviceRef.get().toggleRepeat();
        }

        @Override
        public void toggleShuffle() {
            serviceRef.get().toggleShuffle();
        }

        @Override
        public long getPosition() {
            return serviceRef.get().getPosition();
        }

        @Override
        public long getDuration() {
            return serviceRef.get().getDuration();
        }

        @Override
        public String getTrackName() {
            return serviceRef.get().getTrackName();
        }

        @Override
        public String getArtistName() {
            return serviceRef.get().getArtistName();
        }

        @Override
        public String getAlbumCoverUrl() {
            return serviceRef.get().getAlbumCoverUrl();
        }

        @Override
        public boolean isRepeating() {
            return serviceRef.get().isRepeating();
        }

        @Override
        public boolean isShuffling() {
            return serviceRef.get().isShuffling();
        }
    }

    /**
     * Every control method passes null for the callback, so the binder caller gets no completion
     * result from these calls.
     */
    public void pause() {
        spotifyController.pause(null);
    }

    public void seekTo(int i) {
        spotifyController.seekTo(i, null);
    }

    public void playUri(String s, int i, int i1) {
        spotifyController.playUri(null, s, i, i1);
    }

    public void skipToNext() {
        spotifyController.skipToNext(null);
    }

    public void resume() {
        // The cast on null picks the resume overload that takes a Player.OperationCallback;
        // without it the call would not compile if another single-argument overload accepts a
        // reference type.
        spotifyController.resume((Player.OperationCallback) null);
    }

    public void skipToPrevious() {
        spotifyController.skipToPrevious(null);
    }

    public boolean isPlaying() {
        return spotifyController.isPlaying();
    }

    public void toggleRepeat() {
        spotifyController.toggleRepeat(null);
    }

    public void toggleShuffle() {
        spotifyController.toggleShuffle(null);
    }

    public boolean isActive() {
        return spotifyController.isActive();
    }

    public long getPosition() {
        return spotifyController.getPosition();
    }

    public long getDuration() {
        // getDuration, getTrackName, getArtistName and getAlbumCoverUrl all read fields of
        // getPlayerState().currentTrack at call time.
        return spotifyController.getPlayerState().currentTrack.durationMs;
    }

    public String getTrackName() {
        return spotifyController.getPlayerState().currentTrack.name;
    }

    public String getArtistName() {
        return spotifyController.getPlayerState().currentTrack.artistName;
    }

    public boolean isShuffling() {
        return spotifyController.isShuffling();
    }

    public boolean isRepeating() {
        return spotifyController.isRepeating();
    }

    public String getAlbumCoverUrl() {
        return spotifyController.getPlayerState().currentTrack.albumCoverWebUrl;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed while started,
        // calling onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Tears down playback once all clients have unbound: the manager is released, then
        // disconnected, and the service stops itself.
        Logger.logInfo("unbind service");
        SpotifyManager.getInstance().release();
        SpotifyManager.getInstance().disconnect();
        stopSelf();
        // The base Service returns false here, so onRebind will not be called for later binds.
        return super.onUnbind(intent);
    }
}

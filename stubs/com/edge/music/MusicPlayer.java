// Part of the replacement for the absent music module com.edge.music (written from its callers): the
// static face of the playback service. Screens bind to the service through it; every call does nothing
// (or answers "nothing playing") while no screen is bound.
package com.edge.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.edge.music.models.Song;
import com.edge.music.utils.MusicUtils;

public class MusicPlayer {
    private static MusicService service;
    private static int boundScreens;

    /** What a screen holds while it is bound; handed back to unbind. */
    public static final class ServiceToken {
        final Context context;
        final ServiceConnection connection;

        ServiceToken(Context context, ServiceConnection connection) {
            this.context = context;
            this.connection = connection;
        }
    }

    public static ServiceToken bindToService(Context context, final ServiceConnection callback) {
        Intent intent = new Intent(context, MusicService.class);
        context.startService(intent);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (binder instanceof MusicService.LocalBinder) {
                    service = ((MusicService.LocalBinder) binder).getService();
                }
                callback.onServiceConnected(name, binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                callback.onServiceDisconnected(name);
            }
        };
        if (!context.bindService(intent, connection, 0)) {
            return null;
        }
        boundScreens++;
        return new ServiceToken(context, connection);
    }

    public static void unbindFromService(ServiceToken token) {
        if (token != null) {
            token.context.unbindService(token.connection);
            if (--boundScreens == 0) {
                service = null;
            }
        }
    }

    public static MusicService getService() {
        return service;
    }

    public static void playAll(Context context, long[] list, int position, MusicUtils.IdType sourceType) {
        if (service != null && list.length > 0) {
            service.open(list, position);
        }
    }

    public static void playOrPause() {
        if (service == null) {
            return;
        }
        if (service.isPlaying()) {
            service.pause();
        } else {
            service.play();
        }
    }

    public static void next() {
        if (service != null) service.next();
    }

    public static void previous(Context context, boolean force) {
        if (service != null) service.previous(force);
    }

    public static void cycleRepeat() {
        if (service != null) service.cycleRepeat();
    }

    public static void cycleShuffle() {
        if (service != null) service.cycleShuffle();
    }

    public static int getRepeatMode() {
        return service != null ? service.getRepeatMode() : 0;
    }

    public static int getShuffleMode() {
        return service != null ? service.getShuffleMode() : 0;
    }

    public static boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public static String getTrackName() {
        Song song = service != null ? service.getCurrentSong() : null;
        return song != null ? song.title : null;
    }

    public static String getArtistName() {
        Song song = service != null ? service.getCurrentSong() : null;
        return song != null ? song.artistName : null;
    }

    public static long getCurrentAlbumId() {
        Song song = service != null ? service.getCurrentSong() : null;
        return song != null ? song.albumId : -1;
    }
}

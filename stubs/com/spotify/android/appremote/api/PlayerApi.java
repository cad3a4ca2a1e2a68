// Stand-in for the Spotify App Remote SDK's PlayerApi. It keeps the player of the (absent) Spotify app:
// a queue of a few tracks, the current one, its position (running on the clock while playing), paused,
// shuffle and repeat. Each call changes that state and every live subscription is told the new state.
package com.spotify.android.appremote.api;

import android.os.SystemClock;

import com.spotify.android.appremote.api.error.SpotifyDisconnectedException;
import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.Album;
import com.spotify.protocol.types.Artist;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.ImageUri;
import com.spotify.protocol.types.PlayerOptions;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlayerApi {
    private static final Track[] QUEUE = {
            track(1, "Morning Light", "Lena Park", "Open Roads", 184000),
            track(2, "Harbour Lights", "The Quiet Tide", "Coastline", 213000),
            track(3, "Paper Planes", "Nico Brandt", "Small Hours", 157000),
            track(4, "Slow River", "Lena Park", "Open Roads", 241000),
    };
    private static int index;
    private static boolean paused = true;
    private static long position;
    private static long positionSetAt;
    private static boolean shuffling;
    private static int repeatMode;
    private static final Random random = new Random();
    private static final List<Subscription<PlayerState>> subscriptions = new ArrayList<>();

    private final SpotifyAppRemote remote;
    private final List<Subscription<PlayerState>> ownSubscriptions = new ArrayList<>();

    PlayerApi(SpotifyAppRemote remote) {
        this.remote = remote;
    }

    private static Track track(int n, String name, String artist, String album, long duration) {
        return new Track(new Artist(artist, "spotify:artist:" + artist.hashCode()),
                new Album(album, "spotify:album:" + album.hashCode()), duration, name,
                "spotify:track:" + n, new ImageUri("spotify:image:" + n));
    }

    private static long currentPosition() {
        long now = paused ? position : position + SystemClock.elapsedRealtime() - positionSetAt;
        // Here playback stops counting at the end of the track and never moves on to the next one,
        // whatever repeatMode says. The Spotify app plays on through its queue.
        return Math.min(now, QUEUE[index].duration);
    }

    private static PlayerState currentState() {
        return new PlayerState(QUEUE[index], paused, paused ? 0f : 1f, currentPosition(),
                new PlayerOptions(shuffling, repeatMode));
    }

    private static void setPosition(long newPosition) {
        position = Math.max(0, Math.min(newPosition, QUEUE[index].duration));
        positionSetAt = SystemClock.elapsedRealtime();
    }

    /**
     * Applies a change and tells every live subscription the new state; the call answers Empty. A
     * disconnected remote changes nothing and answers with an error.
     */
    private CallResult<Empty> apply(Runnable change) {
        CallResult<Empty> result = new CallResult<>();
        if (!remote.isConnected()) {
            result.fail(new SpotifyDisconnectedException());
            return result;
        }
        change.run();
        PlayerState state = currentState();
        for (Subscription<PlayerState> subscription : subscriptions) {
            subscription.publish(state);
        }
        result.deliver(new Empty());
        return result;
    }

    void cancelSubscriptions() {
        for (Subscription<PlayerState> subscription : ownSubscriptions) {
            subscription.cancel();
            subscriptions.remove(subscription);
        }
        ownSubscriptions.clear();
    }

    public Subscription<PlayerState> subscribeToPlayerState() {
        Subscription<PlayerState> subscription = new Subscription<>();
        subscriptions.add(subscription);
        ownSubscriptions.add(subscription);
        subscription.publish(currentState());
        return subscription;
    }

    public CallResult<PlayerState> getPlayerState() {
        CallResult<PlayerState> result = new CallResult<>();
        result.deliver(currentState());
        return result;
    }

    public CallResult<Empty> resume() {
        return apply(() -> {
            if (paused) {
                setPosition(currentPosition());
                paused = false;
            }
        });
    }

    public CallResult<Empty> pause() {
        return apply(() -> {
            if (!paused) {
                setPosition(currentPosition());
                paused = true;
            }
        });
    }

    public CallResult<Empty> seekTo(long positionMs) {
        return apply(() -> {
            setPosition(positionMs);
        });
    }

    public CallResult<Empty> seekToRelativePosition(long milliseconds) {
        return apply(() -> {
            setPosition(currentPosition() + milliseconds);
        });
    }

    /** With shuffle on another track of the queue at random, else the next one (after the last, the first). */
    public CallResult<Empty> skipNext() {
        return apply(() -> {
            index = shuffling ? (index + 1 + random.nextInt(QUEUE.length - 1)) % QUEUE.length : (index + 1) % QUEUE.length;
            setPosition(0);
        });
    }

    public CallResult<Empty> skipPrevious() {
        return apply(() -> {
            index = (index + QUEUE.length - 1) % QUEUE.length;
            setPosition(0);
        });
    }

    public CallResult<Empty> toggleShuffle() {
        return apply(() -> {
            shuffling = !shuffling;
        });
    }

    /** Off, then one track, then all, then off again. */
    public CallResult<Empty> toggleRepeat() {
        return apply(() -> {
            repeatMode = (repeatMode + 1) % 3;
        });
    }
}

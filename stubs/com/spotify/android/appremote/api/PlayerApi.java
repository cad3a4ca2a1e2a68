package com.spotify.android.appremote.api;

import android.os.SystemClock;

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

/**
 * Stand-in for the Spotify App Remote SDK's PlayerApi. It keeps the player of the (absent) Spotify app:
 * a queue of a few tracks, the current one, its position (running on the clock while playing), paused,
 * shuffle and repeat. Each call changes that state and every live subscription is told the new state.
 */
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

    /** Applies a change and tells every live subscription; the call itself answers Empty. */
    private CallResult<Empty> changed() {
        PlayerState state = currentState();
        for (Subscription<PlayerState> subscription : subscriptions) {
            subscription.publish(state);
        }
        CallResult<Empty> result = new CallResult<>();
        if (remote.isConnected()) {
            result.deliver(new Empty());
        } else {
            result.fail(new IllegalStateException("Not connected to the Spotify app"));
        }
        return result;
    }

    void cancelSubscriptions() {
        for (Subscription<PlayerState> subscription : new ArrayList<>(subscriptions)) {
            subscription.cancel();
            subscriptions.remove(subscription);
        }
    }

    public Subscription<PlayerState> subscribeToPlayerState() {
        Subscription<PlayerState> subscription = new Subscription<>();
        subscriptions.add(subscription);
        subscription.publish(currentState());
        return subscription;
    }

    public CallResult<PlayerState> getPlayerState() {
        CallResult<PlayerState> result = new CallResult<>();
        result.deliver(currentState());
        return result;
    }

    public CallResult<Empty> resume() {
        if (paused) {
            setPosition(currentPosition());
            paused = false;
        }
        return changed();
    }

    public CallResult<Empty> pause() {
        if (!paused) {
            setPosition(currentPosition());
            paused = true;
        }
        return changed();
    }

    public CallResult<Empty> seekTo(long positionMs) {
        setPosition(positionMs);
        return changed();
    }

    public CallResult<Empty> seekToRelativePosition(long milliseconds) {
        setPosition(currentPosition() + milliseconds);
        return changed();
    }

    /** With shuffle on another track of the queue at random, else the next one (after the last, the first). */
    public CallResult<Empty> skipNext() {
        index = shuffling ? (index + 1 + random.nextInt(QUEUE.length - 1)) % QUEUE.length : (index + 1) % QUEUE.length;
        setPosition(0);
        return changed();
    }

    public CallResult<Empty> skipPrevious() {
        index = (index + QUEUE.length - 1) % QUEUE.length;
        setPosition(0);
        return changed();
    }

    public CallResult<Empty> toggleShuffle() {
        shuffling = !shuffling;
        return changed();
    }

    /** Off, then one track, then all, then off again. */
    public CallResult<Empty> toggleRepeat() {
        repeatMode = (repeatMode + 1) % 3;
        return changed();
    }
}

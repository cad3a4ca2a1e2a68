/*
 * Captures playback at one moment: the position in the current item in milliseconds, whether it is
 * playing, and the track itself, each decoded from its JSON key.
 */
package com.calnodex.edgeaction.retrofit.spotify.player;

import com.calnodex.edgeaction.retrofit.spotify.track.SpotifyTrack;
import com.google.gson.annotations.SerializedName;

public class SpotifyCurrentPlaying {
    @SerializedName("progress_ms")
    int progress_ms;

    @SerializedName("is_playing")
    boolean is_playing;

    @SerializedName("item")
    SpotifyTrack item;

    public SpotifyCurrentPlaying(int progress_ms, boolean is_playing, SpotifyTrack item) {
        this.progress_ms = progress_ms;
        this.is_playing = is_playing;
        this.item = item;
    }

    public SpotifyTrack getItem() {
        return item;
    }

    public int getProgress_ms() {
        return progress_ms;
    }

    public boolean isIs_playing() {
        return is_playing;
    }

    @Override
    public String toString() {
        // Dereferences item, so calling this when the track is null throws NullPointerException;
        // SpotifyTrack.toString then adds the track's album line.
        return  "ProgressMs: " + progress_ms + "\n" +
                "is_playing: " + is_playing + "\n" +
                "track: " + item.toString();
    }
}

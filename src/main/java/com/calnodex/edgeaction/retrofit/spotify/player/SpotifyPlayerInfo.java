/*
 * Holds fuller player state than SpotifyCurrentPlaying: it adds the active device and the repeat
 * and shuffle settings to the progress, the playing flag and the track.
 */
package com.calnodex.edgeaction.retrofit.spotify.player;

import com.calnodex.edgeaction.retrofit.spotify.track.SpotifyTrack;
import com.google.gson.annotations.SerializedName;

public class SpotifyPlayerInfo {
    @SerializedName("device")
    SpotifyDevice device;

    /**
     * repeat_state stays the raw string from the JSON; nothing here checks its value, so callers
     * compare the text themselves.
     */
    @SerializedName("repeat_state")
    String repeat_state;

    @SerializedName("shuffle_state")
    boolean shuffle_state;

    @SerializedName("progress_ms")
    int progress_ms;

    @SerializedName("is_playing")
    boolean is_playing;

    /**
     * The JSON key "item" maps to the Java field track, read by getTrack; SpotifyCurrentPlaying
     * maps the same key to a field named item.
     */
    @SerializedName("item")
    SpotifyTrack track;

    public SpotifyPlayerInfo(SpotifyDevice device, String repeat_state, boolean shuffle_state, int progress_ms, boolean is_playing, SpotifyTrack track) {
        this.device = device;
        this.repeat_state = repeat_state;
        this.shuffle_state = shuffle_state;
        this.progress_ms = progress_ms;
        this.is_playing = is_playing;
        this.track = track;
    }

    public SpotifyDevice getDevice() {
        return device;
    }

    public boolean getIs_playing() {
        return is_playing;
    }

    public int getProgress_ms() {
        return progress_ms;
    }

    public String getRepeat_state() {
        return repeat_state;
    }

    public SpotifyTrack getTrack() {
        return track;
    }

    public boolean isShuffle_state() {
        return shuffle_state;
    }
}

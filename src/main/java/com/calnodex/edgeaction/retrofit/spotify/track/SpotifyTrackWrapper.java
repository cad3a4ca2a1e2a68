package com.calnodex.edgeaction.retrofit.spotify.track;

import com.google.gson.a.c_2;

/**
 * Unwraps the "track" key of a saved-track entry.
 */
public class SpotifyTrackWrapper {
    @c_2("track")
    SpotifyTrack track;

    public SpotifyTrackWrapper(SpotifyTrack track) {
        this.track = track;
    }

    public SpotifyTrack getTrack() {
        return track;
    }
}

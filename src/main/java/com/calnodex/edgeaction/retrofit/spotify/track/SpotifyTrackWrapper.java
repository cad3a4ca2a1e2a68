/*
 * Unwraps a JSON object whose "track" member decodes to a SpotifyTrack, read through getTrack.
 */
package com.calnodex.edgeaction.retrofit.spotify.track;

import com.google.gson.annotations.SerializedName;

public class SpotifyTrackWrapper {
    @SerializedName("track")
    SpotifyTrack track;

    public SpotifyTrackWrapper(SpotifyTrack track) {
        this.track = track;
    }

    public SpotifyTrack getTrack() {
        return track;
    }
}

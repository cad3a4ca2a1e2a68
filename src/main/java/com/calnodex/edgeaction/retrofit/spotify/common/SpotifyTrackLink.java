/*
 * Gson fills href and total from the JSON keys of the same names; the constructor sets both
 * directly.
 */
package com.calnodex.edgeaction.retrofit.spotify.common;

import com.google.gson.annotations.SerializedName;

/**
 * Link to a playlist's tracks: where to fetch them and how many there are.
 */
public class SpotifyTrackLink {
    @SerializedName("href")
    String href;
    @SerializedName("total")
    int total;

    public SpotifyTrackLink(String href, int total) {
        this.href = href;
        this.total = total;
    }
}

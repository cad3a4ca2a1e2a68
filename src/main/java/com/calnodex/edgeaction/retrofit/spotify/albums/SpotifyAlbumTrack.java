/*
 * Carries one page of an album's track listing: the decoded SpotifyTrack entries plus the JSON
 * "next" and "previous" values, which stay plain strings.
 */
package com.calnodex.edgeaction.retrofit.spotify.albums;

import com.calnodex.edgeaction.retrofit.spotify.track.SpotifyTrack;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyAlbumTrack {
    @SerializedName("items")
    List<SpotifyTrack> items;

    @SerializedName("next")
    String next;

    /**
     * The JSON key is "previous" but the Java field is prev, and getPrev reads it.
     */
    @SerializedName("previous")
    String prev;

    public SpotifyAlbumTrack(List<SpotifyTrack> items, String next, String prev) {
        this.items = items;
        this.next = next;
        this.prev = prev;
    }

    public List<SpotifyTrack> getItems() {
        return items;
    }

    public String getNext() {
        return next;
    }

    public String getPrev() {
        return prev;
    }
}

/*
 * Gson fills the track wrappers and the next link from the JSON keys items and next; getItems
 * returns the stored list as it is.
 */
package com.calnodex.edgeaction.retrofit.spotify.track;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list: its items and the link to the next page (null on the last one).
 */
public class SpotifyPagingTrackObject {
    @SerializedName("items")
    List<SpotifyTrackWrapper> items;
    @SerializedName("next")
    String next;

    public SpotifyPagingTrackObject(List<SpotifyTrackWrapper> items, String next) {
        this.items = items;
        this.next = next;
    }

    public List<SpotifyTrackWrapper> getItems() {
        return items;
    }
}

/*
 * Gson fills the playlist list and the next link from the JSON keys items and next; getItems
 * returns the stored list as it is.
 */
package com.calnodex.edgeaction.retrofit.spotify.playlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list: its items and the link to the next page (null on the last one).
 */
public class SpotifyPagingPlaylistObject {
    @SerializedName("items")
    List<SpotifyPlaylist> items;
    @SerializedName("next")
    String next;

    public SpotifyPagingPlaylistObject(List<SpotifyPlaylist> items, String next) {
        this.items = items;
        this.next = next;
    }

    public List<SpotifyPlaylist> getItems() {
        return items;
    }
}

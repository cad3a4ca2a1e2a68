/*
 * Gson fills items and next from the JSON keys of the same names; the constructor builds a page by
 * hand, and getItems returns the stored list as it is.
 */
package com.calnodex.edgeaction.retrofit.spotify.albums;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list: its items and the link to the next page (null on the last one).
 */
public class SpotifyPagingAlbumObject {
    @SerializedName("items")
    List<SpotifyAlbumWrapper> items;
    @SerializedName("next")
    String next;

    public SpotifyPagingAlbumObject(List<SpotifyAlbumWrapper> items, String next) {
        this.items = items;
        this.next = next;
    }

    public List<SpotifyAlbumWrapper> getItems() {
        return items;
    }
}

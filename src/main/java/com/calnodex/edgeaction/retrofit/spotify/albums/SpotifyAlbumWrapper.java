/*
 * Pairs a decoded album with the "added_at" string from the same JSON entry; that value stays
 * unparsed text, so any date handling is up to the caller.
 */
package com.calnodex.edgeaction.retrofit.spotify.albums;

import com.google.gson.annotations.SerializedName;

public class SpotifyAlbumWrapper {
    @SerializedName("added_at")
    String added_at;

    @SerializedName("album")
    SpotifyAlbum album;

    public SpotifyAlbumWrapper(String added_at, SpotifyAlbum album) {
        this.added_at = added_at;
        this.album = album;
    }

    public String getAdded_at() {
        return added_at;
    }

    public SpotifyAlbum getAlbum() {
        return album;
    }
}

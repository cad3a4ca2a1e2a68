package com.calnodex.edgeaction.retrofit.spotify.albums;

import com.google.gson.a.c_2;

/**
 * One saved-album entry, pairing the album with the time string it was added.
 */
public class SpotifyAlbumWrapper {
    @c_2("added_at")
    String added_at;

    @c_2("album")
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

/*
 * Unwraps one level of nesting: the JSON object's "artists" member decodes into a
 * SpotifyArtistWrapper page, read through getArtistWrapper.
 */
package com.calnodex.edgeaction.retrofit.spotify.artist;

import com.google.gson.annotations.SerializedName;

public class SpotifyFollowArtist {
    @SerializedName("artists")
    SpotifyArtistWrapper artistWrapper;

    public SpotifyFollowArtist(SpotifyArtistWrapper artistWrapper) {
        this.artistWrapper = artistWrapper;
    }

    public SpotifyArtistWrapper getArtistWrapper() {
        return artistWrapper;
    }
}

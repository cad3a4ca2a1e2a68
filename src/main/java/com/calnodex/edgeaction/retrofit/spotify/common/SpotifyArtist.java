/*
 * Represents one artist decoded from JSON with its name, id, uri and image list; SpotifyTrack
 * holds a list of these and SpotifyArtistWrapper pages through them. Its shape matches
 * SpotifyAlbum apart from the toString label.
 */
package com.calnodex.edgeaction.retrofit.spotify.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyArtist {
    @SerializedName("name")
    String name;

    @SerializedName("id")
    String id;

    @SerializedName("uri")
    String uri;

    @SerializedName("images")
    List<SpotifyImage> images;

    public SpotifyArtist(String name, String id, String uri, List<SpotifyImage> images) {
        this.name = name;
        this.id = id;
        this.uri = uri;
        this.images = images;
    }

    public String getId() {
        return id;
    }

    public List<SpotifyImage> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public String toString() {
        // Only the name is printed, so a null name gives "Artist: null".
        return "Artist: " + name;
    }
}

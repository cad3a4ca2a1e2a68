/*
 * Holds one album decoded from JSON, each field filled from the Gson SerializedName key above it,
 * and reads it back through getters only; SpotifyTrack and SpotifyAlbumWrapper both nest it.
 */
package com.calnodex.edgeaction.retrofit.spotify.albums;

import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyImage;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyAlbum {
    @SerializedName("name")
    String name;

    @SerializedName("id")
    String id;

    @SerializedName("uri")
    String uri;

    @SerializedName("images")
    List<SpotifyImage> images;

    public SpotifyAlbum(String name, String id, String uri, List<SpotifyImage> images) {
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
        // Prints only the name, so two albums with the same name give the same text, and a null
        // name prints as "Album: null".
        return "Album: " + name;
    }
}

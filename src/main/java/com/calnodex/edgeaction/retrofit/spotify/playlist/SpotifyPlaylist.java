/*
 * Describes one playlist decoded from JSON: href, id, uri, name and images, plus a
 * SpotifyTrackLink under "tracks" rather than the tracks themselves. The getters only read the
 * fields back.
 */
package com.calnodex.edgeaction.retrofit.spotify.playlist;

import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyImage;
import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyTrackLink;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyPlaylist {
    /**
     * href is kept separately from uri; both are opaque strings here, with no parsing or
     * validation.
     */
    @SerializedName("href")
    String href;

    @SerializedName("id")
    String id;

    @SerializedName("images")
    List<SpotifyImage> images;

    @SerializedName("uri")
    String uri;

    /**
     * The JSON key is plural "tracks", but the field and its getter are singular track and
     * getTrack; it holds one SpotifyTrackLink object.
     */
    @SerializedName("tracks")
    SpotifyTrackLink track;

    @SerializedName("name")
    String name;

    public SpotifyPlaylist(String href, String id, List<SpotifyImage> images, String uri, SpotifyTrackLink track, String name) {
        this.href = href;
        this.id = id;
        this.images = images;
        this.uri = uri;
        this.track = track;
        this.name = name;
    }

    public String getHref() {
        return href;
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

    public SpotifyTrackLink getTrack() {
        return track;
    }

    public String getUri() {
        return uri;
    }
}

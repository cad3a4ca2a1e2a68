package com.calnodex.edgeaction.retrofit.spotify.playlist;

import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyImage;
import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyTrackLink;
import com.google.gson.a.c_2;

import java.util.List;

/**
 * Gson model of a playlist; tracks holds a link object for fetching the track list rather than the
 * tracks themselves.
 */
public class SpotifyPlaylist {
    @c_2("href")
    String href;

    @c_2("id")
    String id;

    @c_2("images")
    List<SpotifyImage> images;

    @c_2("uri")
    String uri;

    /**
     * The JSON key "tracks" is read into a field named track, holding a single link object rather
     * than a list.
     */
    @c_2("tracks")
    SpotifyTrackLink track;

    @c_2("name")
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

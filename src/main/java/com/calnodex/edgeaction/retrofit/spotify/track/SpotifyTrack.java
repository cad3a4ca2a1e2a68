/*
 * Models a track: duration, id, name, uri, playable and local flags, a nested SpotifyAlbum and a
 * list of SpotifyArtist. SpotifyCurrentPlaying, SpotifyPlayerInfo, SpotifyTrackWrapper and
 * SpotifyAlbumTrack all carry it, so changing a key here changes every one of those decodings.
 */
package com.calnodex.edgeaction.retrofit.spotify.track;

import com.calnodex.edgeaction.retrofit.spotify.albums.SpotifyAlbum;
import com.calnodex.edgeaction.retrofit.spotify.common.SpotifyArtist;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpotifyTrack {
    @SerializedName("duration_ms")
    int duration_ms;

    @SerializedName("id")
    String id;

    /**
     * Booleans stay false when their key is absent, so a missing "is_playable" reads the same as a
     * track that is not playable.
     */
    @SerializedName("is_playable")
    boolean is_playable;

    @SerializedName("name")
    String name;

    @SerializedName("uri")
    String uri;

    @SerializedName("is_local")
    boolean is_local;

    @SerializedName("album")
    SpotifyAlbum album;

    @SerializedName("artists")
    List<SpotifyArtist> artists;

    public SpotifyTrack(int duration_ms, String id, boolean is_playable, String name, String uri, boolean is_local, SpotifyAlbum album, List<SpotifyArtist> artists) {
        this.duration_ms = duration_ms;
        this.id = id;
        this.is_playable = is_playable;
        this.name = name;
        this.uri = uri;
        this.is_local = is_local;
        this.album = album;
        this.artists = artists;
    }

    public SpotifyAlbum getAlbum() {
        return album;
    }

    public List<SpotifyArtist> getArtists() {
        return artists;
    }

    public int getDuration_ms() {
        return duration_ms;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public boolean isIs_playable() {
        return is_playable;
    }

    public boolean isLocal() {
        return is_local;
    }

    @Override
    public String toString() {
        // Dereferences album, so a null album makes this throw NullPointerException; when the
        // album is present, the text ends with its "Album: " line.
        return  "duration: " + duration_ms + "\n" + "Name: " + name + "\n" +
                "Local: " + is_local + "\n" + album.toString();
    }
}

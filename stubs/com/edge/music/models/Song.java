// Part of the replacement for the absent music module com.edge.music (written from its callers): one
// song of the device's MediaStore.
package com.edge.music.models;

public class Song {
    public final long id;
    public final String title;
    public final String artistName;
    public final long albumId;

    public Song(long id, String title, String artistName, long albumId) {
        this.id = id;
        this.title = title;
        this.artistName = artistName;
        this.albumId = albumId;
    }
}

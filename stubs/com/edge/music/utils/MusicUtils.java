// Part of the replacement for the absent music module com.edge.music (written from its callers).
package com.edge.music.utils;

import android.content.ContentUris;
import android.net.Uri;

public class MusicUtils {
    /** Where a list of song ids given to the player comes from. */
    public enum IdType {
        Playlist
    }

    /** The cover of an album in MediaStore. */
    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }
}

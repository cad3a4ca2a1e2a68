// Stand-in for the Spotify App Remote SDK's ImageUri: the id of a cover image in the Spotify app.
package com.spotify.protocol.types;

public class ImageUri {
    public final String raw;

    public ImageUri(String raw) {
        this.raw = raw;
    }
}

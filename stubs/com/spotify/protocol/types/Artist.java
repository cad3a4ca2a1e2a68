// Stand-in for the Spotify App Remote SDK's Artist.
package com.spotify.protocol.types;

public class Artist {
    public final String name;
    public final String uri;

    public Artist(String name, String uri) {
        this.name = name;
        this.uri = uri;
    }
}

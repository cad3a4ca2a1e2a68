// Stand-in for the Spotify App Remote SDK's PlayerOptions; repeatMode 0 off, 1 one track, 2 all.
package com.spotify.protocol.types;

public class PlayerOptions {
    public final boolean isShuffling;
    public final int repeatMode;

    public PlayerOptions(boolean isShuffling, int repeatMode) {
        this.isShuffling = isShuffling;
        this.repeatMode = repeatMode;
    }
}

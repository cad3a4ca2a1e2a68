// Stand-in for the Spotify App Remote SDK's ErrorCallback: told when a call to the Spotify app fails.
package com.spotify.protocol.client;

public interface ErrorCallback {
    void onError(Throwable error);
}

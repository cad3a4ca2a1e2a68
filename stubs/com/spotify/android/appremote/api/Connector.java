// Stand-in for the Spotify App Remote SDK's Connector: how a connection attempt reports back.
package com.spotify.android.appremote.api;

public interface Connector {
    interface ConnectionListener {
        void onConnected(SpotifyAppRemote remote);

        void onFailure(Throwable error);
    }
}

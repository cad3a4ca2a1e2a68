// Stand-in for the Spotify App Remote SDK's SpotifyAppRemote (the SDK is served by no registry and the
// Spotify app is a host these machines lack). A connection succeeds when the Spotify app's package
// (com.spotify.music) is installed and the params carry a client id and a redirect uri; it then reaches
// the player kept by {@link PlayerApi}. The answer comes on the main thread, as from the real SDK.
package com.spotify.android.appremote.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.spotify.android.appremote.api.error.AuthenticationFailedException;
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp;

public class SpotifyAppRemote {
    static final String SPOTIFY_PACKAGE = "com.spotify.music";

    private boolean connected = true;
    private final PlayerApi playerApi = new PlayerApi(this);
    private final ImagesApi imagesApi = new ImagesApi();
    private final UserApi userApi = new UserApi();

    private SpotifyAppRemote() {
    }

    public static void connect(Context context, final ConnectionParams params, final Connector.ConnectionListener listener) {
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo(SPOTIFY_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        final boolean found = installed;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!found) {
                    listener.onFailure(new CouldNotFindSpotifyApp());
                } else if (TextUtils.isEmpty(params.clientId) || TextUtils.isEmpty(params.redirectUri)) {
                    listener.onFailure(new AuthenticationFailedException());
                } else {
                    // No login or user authorization is asked for here, so this never fails with
                    // the SDK's not-logged-in or not-authorized errors.
                    listener.onConnected(new SpotifyAppRemote());
                }
            }
        });
    }

    public static void disconnect(SpotifyAppRemote remote) {
        if (remote != null) {
            remote.connected = false;
            remote.playerApi.cancelSubscriptions();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public PlayerApi getPlayerApi() {
        return playerApi;
    }

    public ImagesApi getImagesApi() {
        return imagesApi;
    }

    public UserApi getUserApi() {
        return userApi;
    }
}

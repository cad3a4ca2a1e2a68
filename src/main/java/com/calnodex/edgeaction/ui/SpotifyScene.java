/*
 * Signs the user in to Spotify and hands the resulting player to SpotifyManager. onCreate opens
 * the Spotify login activity with the listed scopes and redirect URI, and its result returns to
 * onActivityResult under REQUEST_CODE. A token response is saved as a Bearer token and used to
 * request a player, whose outcome arrives in onInitialized or onError. Whatever the response, the
 * scene then sends command 4 and finishes.
 */
package com.calnodex.edgeaction.ui;

import android.content.Intent;
import android.os.Bundle;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.auth.AuthTokenStore;
import com.calnodex.edgeaction.auth.AuthTokenStoreProvider;
import com.calnodex.edgeaction.data.EdgeCommandSender;
import com.calnodex.edgeaction.ui.base.ActivityScene;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.view.edge_spotify.SpotifyManager;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.spotify.sdk.android.player.Config;
import com.spotify.sdk.android.player.Spotify;
import com.spotify.sdk.android.player.SpotifyPlayer;

public class SpotifyScene extends ActivityScene implements SpotifyPlayer.InitializationObserver {

    /**
     * Must match the check in onActivityResult so that the login result is recognised.
     */
    private static final int REQUEST_CODE = 1337;
    private static final String CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID";

    /**
     * Scopes asked for in the login request and granted to the returned access token.
     */
    private String[] scopes = new String[]{"user-read-private", "playlist-read-private", "user-library-read", "user-follow-read", "streaming"};

    private SpotifyManager playerController;
    private EdgeCommandSender eventTracker;
    private AuthTokenStore tokenStore;

    public SpotifyScene() {
        playerController = SpotifyManager.getInstance();
        eventTracker = EdgeCommandSender.getInstance();
        tokenStore = AuthTokenStoreProvider.getInstance();
    }

    @Override
    protected void onSceneStart() {

    }

    @Override
    protected void onSceneStop() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Check if result comes from the correct activity
        if (requestCode == REQUEST_CODE) {
            AuthenticationResponse response = AuthenticationClient.getResponse(resultCode, intent);
            if (response.getType() == AuthenticationResponse.Type.TOKEN) {
                tokenStore.save("Bearer", response.getAccessToken());
                Config playerConfig = new Config(this, response.getAccessToken(), CLIENT_ID);
                Spotify.getPlayer(playerConfig, SpotifyManager.getInstance(), this);
            }

            // Sent and followed by finish() for every login result, including non-token responses,
            // so the scene does not stay open after the login returns.
            eventTracker.sendCommand(4, null);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_spotify);
        AuthenticationRequest.Builder builder = new AuthenticationRequest.Builder(CLIENT_ID, AuthenticationResponse.Type.TOKEN, "edgeaction://login");
        builder.setScopes(scopes);
        AuthenticationRequest request = builder.build();

        AuthenticationClient.openLoginActivity(this, REQUEST_CODE, request);
    }

    @Override
    public void onError(Throwable throwable) {
        // Only logs; SpotifyManager receives no player in this case.
        Logger.logError("Could not initialize player: " + throwable.getMessage());
    }

    @Override
    public void onInitialized(SpotifyPlayer spotifyPlayer) {
        // Hands the ready player to the shared SpotifyManager, the same singleton the playback
        // service delegates to.
        playerController.setPlayer(spotifyPlayer);
    }
}

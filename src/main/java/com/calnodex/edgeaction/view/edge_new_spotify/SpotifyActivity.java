/*
 * Runs a Spotify login through the Spotify authentication SDK and keeps its result. onCreate
 * starts the SDK login screen only for the login action. onActivityResult then handles a token by
 * storing it, building the API client, requesting the user profile and notifying the session, or
 * handles an error by recording it.
 */
package com.calnodex.edgeaction.view.edge_new_spotify;

import android.content.Intent;
import android.os.Bundle;

import com.calnodex.edgeaction.manager.AppSession;
import com.calnodex.edgeaction.retrofit.DataManagerImpl;
import com.calnodex.edgeaction.ui.base.BaseActivity;
import com.calnodex.edgeaction.util.Logger;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationResponse;

public class SpotifyActivity extends BaseActivity {
    /**
     * Shared session instance, fetched at construction so a successful login can signal a change.
     */
    private AppSession sessionManager;

    public SpotifyActivity() {
        this.sessionManager = AppSession.getInstance();
    }

    @Override
    protected void onInitView() {
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Parsed before the request-code check, so results for other codes are decoded but
        // ignored.
        AuthenticationResponse response = AuthenticationClient.getResponse(resultCode, intent);
        // 100 is the request code passed to openLoginActivity in onCreate
        if (requestCode == 100) {
            if (response.getType() == AuthenticationResponse.Type.TOKEN) {
                String token = response.getAccessToken();
                SpotifyTokenStore.getInstance().setAccessToken(token);
                // Built before the profile request on the next line, which is made through the
                // same DataManagerImpl instance.
                DataManagerImpl.getInstance().buildSpotifyApi("Bearer", token);
                DataManagerImpl.getInstance().spotify_getCurrentUserProfile(new SpotifyProfileCallback(this));
                this.sessionManager.notifyChanged();
                Logger.logInfo("Login ok");
            } else if (response.getType() == AuthenticationResponse.Type.ERROR) {
                SpotifyTokenStore.getInstance().setError(response.getError());
            }
        }
        // Reached for every request code and response type, including cancelled or unknown ones.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent or any other action closes the activity without starting
        // authentication.
        if (getIntent() == null || !"com.calnodex.edgeaction.SPOTIY_LOGIN".equals(getIntent().getAction())) {
            finish();
        } else {
            AuthenticationClient.openLoginActivity(this, 100, SpotifyScopes.buildAuthRequest(AuthenticationResponse.Type.TOKEN));
        }
    }
}

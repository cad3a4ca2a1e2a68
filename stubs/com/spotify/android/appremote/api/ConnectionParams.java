// Stand-in for the Spotify App Remote SDK's ConnectionParams: the app's client id and redirect uri.
package com.spotify.android.appremote.api;

public class ConnectionParams {
    final String clientId;
    final String redirectUri;

    private ConnectionParams(Builder builder) {
        this.clientId = builder.clientId;
        this.redirectUri = builder.redirectUri;
    }

    public static class Builder {
        private final String clientId;
        private String redirectUri;

        public Builder(String clientId) {
            this.clientId = clientId;
        }

        public Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public Builder showAuthView(boolean showAuthView) {
            // The flag is ignored here. In the SDK it decides whether connecting may show an
            // authorization view.
            return this;
        }

        public ConnectionParams build() {
            return new ConnectionParams(this);
        }
    }
}

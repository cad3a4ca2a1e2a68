// Stand-in for the Spotify App Remote SDK's SpotifyConnectionTerminatedException: a reason a connection to the Spotify app fails.
package com.spotify.android.appremote.api.error;

public class SpotifyConnectionTerminatedException extends Exception {
}

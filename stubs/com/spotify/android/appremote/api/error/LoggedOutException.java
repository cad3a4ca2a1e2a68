// Stand-in for the Spotify App Remote SDK's LoggedOutException: a reason a connection to the Spotify app fails.
package com.spotify.android.appremote.api.error;

public class LoggedOutException extends Exception {
}

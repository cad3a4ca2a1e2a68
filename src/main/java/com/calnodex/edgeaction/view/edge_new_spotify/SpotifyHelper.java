/*
 * Checks for the music app's package, opens it by its launch intent, or opens the store's details
 * page for it; every intent gets NEW_TASK and starts through the shared slide animation helper.
 */
package com.calnodex.edgeaction.view.edge_new_spotify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calnodex.edgeaction.util.AppUtils;

/**
 * The Spotify app on this device: whether it is there, opening it, and its store page to install it.
 * Opening it while it is absent shows the not-installed dialog, which offers the store page.
 */
public class SpotifyHelper {
    private static final String SPOTIFY_PACKAGE = "com.spotify.music";

    public static boolean isSpotifyInstalled() {
        return AppUtils.isPackageInstalled(SPOTIFY_PACKAGE);
    }

    public static void openSpotifyApp(Context context) {
        // The launch intent is looked up only when the package is installed, and
        // getLaunchIntentForPackage can itself return null; either way the in-app dialog activity
        // is started instead.
        Intent intent = isSpotifyInstalled() ? context.getPackageManager().getLaunchIntentForPackage(SPOTIFY_PACKAGE) : null;
        if (intent == null) {
            intent = new Intent(context, SpotifyDialogActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithSlideAnimation(context, intent);
    }

    public static void installSpotify(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SPOTIFY_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivityWithSlideAnimation(context, intent);
    }
}

/*
 * Forwards each PlaybackTime snapshot from a LiveData to SpotifyPanel.applyPlaybackTime, which
 * sets the seek bar's max and position; the value is cast without a check.
 */
package com.calnodex.edgeaction.view.edge_new_spotify.main;

import androidx.lifecycle.Observer;

import com.calnodex.edgeaction.view.edge_new_spotify.model.PlaybackTime;

public final class PlaybackStateObserver implements Observer {
    private final SpotifyPanel panel;

    public PlaybackStateObserver(SpotifyPanel spotifyPanel) {
        this.panel = spotifyPanel;
    }

    @Override
    public final void onChanged(Object obj) {
        this.panel.applyPlaybackTime((PlaybackTime) obj);
    }
}

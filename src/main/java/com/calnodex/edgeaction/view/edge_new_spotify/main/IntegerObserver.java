/*
 * Forwards each Integer playback status from a LiveData to SpotifyPanel.handleCommand, casting the
 * untyped value.
 */
package com.calnodex.edgeaction.view.edge_new_spotify.main;

import androidx.lifecycle.Observer;

public final class IntegerObserver implements Observer{
    private final SpotifyPanel panel;

    public IntegerObserver(SpotifyPanel spotifyPanel) {
        this.panel = spotifyPanel;
    }

    @Override
    public final void onChanged(Object obj) {
        this.panel.handleCommand((Integer) obj);
    }
}

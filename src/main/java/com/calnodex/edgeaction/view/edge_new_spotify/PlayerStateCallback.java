/*
 * Receives a fetched player state and passes it to SpotifyPlayer.togglePlayPause, which resumes
 * when paused and pauses otherwise. The untyped result is cast to PlayerState.
 */
package com.calnodex.edgeaction.view.edge_new_spotify;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.PlayerState;

public final class PlayerStateCallback implements CallResult.ResultCallback {
    private final SpotifyPlayer player;

    public PlayerStateCallback(SpotifyPlayer spotifyPlayer) {
        this.player = spotifyPlayer;
    }

    @Override
    public final void onResult(Object obj) {
        this.player.togglePlayPause((PlayerState) obj);
    }
}

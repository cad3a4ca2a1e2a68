// Part of the replacement for the absent music module com.edge.music (written from its callers): what
// a screen hears from the player's broadcasts.
package com.edge.music.listeners;

public interface MusicStateListener {
    void onMetaChanged();

    void onPlaylistChanged();

    void onRefresh();
}

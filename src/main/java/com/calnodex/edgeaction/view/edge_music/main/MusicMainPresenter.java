/*
 * Presenter contract for the music page: start and stop bracket the player connection, and
 * loadPlaylist fetches the songs to play.
 */
package com.calnodex.edgeaction.view.edge_music.main;

import com.edge.music.listeners.MusicStateListener;
import com.calnodex.edgeaction.base.Presenter;

public interface MusicMainPresenter<V extends MusicMainView> extends Presenter<V>, MusicStateListener {

    void start();

    void stop();

    void loadPlaylist();
}

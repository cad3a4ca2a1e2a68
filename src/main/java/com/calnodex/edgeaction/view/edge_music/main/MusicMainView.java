package com.calnodex.edgeaction.view.edge_music.main;

import com.calnodex.edgeaction.base.BaseView;

/**
 * View side of the music presenter; the presenter calls these on broadcasts and after playback
 * starts.
 */
public interface MusicMainView extends BaseView {

    void refreshAll();

    void updatePlayButton();

    void updateSongInfo();
}

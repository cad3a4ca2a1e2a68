/*
 * An ActivityScene subclass whose layout and listener setup hooks are both empty, adding no
 * behaviour.
 */
package com.calnodex.edgeaction.view.edge_spotify.detail;

import com.calnodex.edgeaction.ui.base.ActivityScene;

public class SpotifyDetailScene extends ActivityScene {
    public SpotifyDetailScene() {
    }

    @Override
    protected void onSetupLayout() {

    }

    @Override
    protected void onSetupListeners() {

    }
}

/*
 * Abstract binding base for a layout that includes several child layouts, exposing three of them
 * as public bindings for the playing, install and login screens, and holding a SpotifyPlayer as
 * its one variable. The constructor registers each exposed child with setContainedBinding, linking
 * it to this binding so a rebind requested by a child goes through the parent.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public abstract class SpotifyPagerBinding extends ViewDataBinding {

    public final SpotifyVolumeBinding playingLayout;
    public final SpotifyBaseBinding installLayout;
    public final SpotifyViewBindingBase loginLayout;

    protected SpotifyPlayer mSpotifyModel;

    protected SpotifyPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  SpotifyVolumeBinding playingLayout, SpotifyBaseBinding installLayout,
                                  SpotifyViewBindingBase loginLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playingLayout = playingLayout;
        setContainedBinding(playingLayout);
        this.installLayout = installLayout;
        setContainedBinding(installLayout);
        this.loginLayout = loginLayout;
        setContainedBinding(loginLayout);
    }

    public abstract void setSpotifyModel(SpotifyPlayer spotifyModel);
}

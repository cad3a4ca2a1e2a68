/*
 * Abstract data-binding base with one variable, a player view kept in the protected field;
 * concrete subclasses implement its setter and pass the root view and observable slot count up to
 * ViewDataBinding.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpotifyViewBindingBase extends ViewDataBinding {

    protected com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer spotifyView;

    protected SpotifyViewBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSpotifyView(com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer spotifyView);
}

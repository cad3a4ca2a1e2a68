/*
 * Declares a binding that carries a player view model in a protected field; setViewModel is
 * abstract, and the parent Spotify binding calls it on each rebind.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public abstract class NewSpotifyItemBinding extends ViewDataBinding {
    protected SpotifyPlayer viewModel;

    protected NewSpotifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SpotifyPlayer viewModel);
}

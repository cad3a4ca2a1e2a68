/*
 * Declares a binding that carries a player view model in a protected field, with setViewModel left
 * abstract for the concrete binding.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public abstract class NewSpotifyBinding extends ViewDataBinding {
    protected SpotifyPlayer viewModel;

    protected NewSpotifyBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SpotifyPlayer viewModel);
}

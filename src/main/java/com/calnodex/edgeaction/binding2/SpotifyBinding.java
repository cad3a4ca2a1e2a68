/*
 * Base binding with no exposed views that holds a SpotifyPlayer in mItem. A subclass implements
 * setItem to store it and schedule a rebind.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public abstract class SpotifyBinding extends ViewDataBinding {

    // variables
    protected SpotifyPlayer mItem;


    protected SpotifyBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(SpotifyPlayer item);

}

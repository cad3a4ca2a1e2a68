/*
 * Abstract binding base holding a SpotifyPlayer variable named item and leaving setItem to a
 * concrete subclass; the constructor forwards the component, root view and observable slot count
 * unchanged.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public abstract class SpotifyBinding4 extends ViewDataBinding {
    protected SpotifyPlayer item;
    
    
    protected SpotifyBinding4(Object bindingComponent, View view, int 
                              localFieldCount) {
        super(bindingComponent, view, localFieldCount);
        
        
    }
    
    
    public abstract void setItem(SpotifyPlayer spotifyPlayer);
    
    
}

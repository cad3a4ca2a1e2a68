/*
 * Abstract data binding base that holds the SpotifyPlayer which subclasses set through
 * setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public abstract class SpotifyBaseBinding extends ViewDataBinding {
   protected SpotifyPlayer mViewModel;

   protected SpotifyBaseBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

   public abstract void setViewModel(SpotifyPlayer viewModel);
}

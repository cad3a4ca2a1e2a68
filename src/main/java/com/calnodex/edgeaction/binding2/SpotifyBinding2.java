/*
 * Base for a data binding with no view references and one SpotifyPlayer variable. Concrete
 * subclasses implement setViewModel, and this class never assigns mViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public abstract class SpotifyBinding2 extends ViewDataBinding {
  // variables
  protected SpotifyPlayer mViewModel;

  protected SpotifyBinding2(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setViewModel(SpotifyPlayer ViewModel);
}

/*
 * Abstract binding base with no views of its own; it holds a SpotifyPlayer slot that subclasses
 * fill through the abstract setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public abstract class SpotifyBinding3
  extends ViewDataBinding
{
  protected SpotifyPlayer viewModel;
  
  protected SpotifyBinding3(Object bindingComponent, View root, int localFieldCount)
  {
    super(bindingComponent, root, localFieldCount);
  }
  
  public abstract void setViewModel(SpotifyPlayer viewModel);
}

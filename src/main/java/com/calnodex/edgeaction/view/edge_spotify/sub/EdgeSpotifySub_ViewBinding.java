/*
 * Binds mTvSpotifyDescription to its id in the source view, throwing if the id is absent. unbind
 * clears the field, and a second unbind throws because target was already set to null.
 */
package com.calnodex.edgeaction.view.edge_spotify.sub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeSpotifySub_ViewBinding implements Unbinder {
  private EdgeSpotifySub target;

  public EdgeSpotifySub_ViewBinding(EdgeSpotifySub target, View source) {
    this.target = target;

    target.mTvSpotifyDescription = Utils.findRequiredView(source, R.id.tvSpotifyDescription, "field 'mTvSpotifyDescription'");
  }

  @Override
  public void unbind() {
    EdgeSpotifySub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSpotifyDescription = null;
  }
}

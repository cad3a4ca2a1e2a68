/*
 * Finds the playlist holder's cover and name views by id and stores them in its fields. unbind
 * nulls both fields and the target.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXSpotifyPlaylistViewHolder_ViewBinding implements Unbinder {
  private FIXSpotifyPlaylistViewHolder target;

  public FIXSpotifyPlaylistViewHolder_ViewBinding(FIXSpotifyPlaylistViewHolder target,
      View source) {
    this.target = target;

    // The album and artist bindings use these same ids, so one item layout with imgPlaylist and
    // tvPlaylistName can serve all three rows. A missing view or a view of the wrong type makes
    // this call throw.
    target.mImagePlaylist = Utils.findRequiredViewAsType(source, R.id.imgPlaylist, "field 'mImagePlaylist'", ImageView.class);
    target.mTvPlaylistName = Utils.findRequiredViewAsType(source, R.id.tvPlaylistName, "field 'mTvPlaylistName'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXSpotifyPlaylistViewHolder target = this.target;
    // The first unbind sets target to null, so any repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImagePlaylist = null;
    target.mTvPlaylistName = null;
  }
}

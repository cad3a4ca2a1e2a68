/*
 * Looks up the album holder's cover and title views in the item view by id and stores them in its
 * fields, then clears them again when unbind is called.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXSpotifyAlbumViewHolder_ViewBinding implements Unbinder {
  private FIXSpotifyAlbumViewHolder target;

  public FIXSpotifyAlbumViewHolder_ViewBinding(FIXSpotifyAlbumViewHolder target, View source) {
    this.target = target;

    // Uses the same ids as the playlist row, so the album item layout must contain views with
    // these ids. findRequiredViewAsType throws if a view is missing or has a different type, and
    // the error names the field.
    target.mImgAlbum = Utils.findRequiredViewAsType(source, R.id.imgPlaylist, "field 'mImgAlbum'", ImageView.class);
    target.mTvAlbumName = Utils.findRequiredViewAsType(source, R.id.tvPlaylistName, "field 'mTvAlbumName'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXSpotifyAlbumViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAlbum = null;
    target.mTvAlbumName = null;
  }
}

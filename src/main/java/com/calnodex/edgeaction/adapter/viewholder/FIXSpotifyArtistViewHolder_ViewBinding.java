/*
 * Finds the artist holder's image and name views by id and assigns them to its fields. unbind
 * clears both fields and the stored target.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXSpotifyArtistViewHolder_ViewBinding implements Unbinder {
  private FIXSpotifyArtistViewHolder target;

  public FIXSpotifyArtistViewHolder_ViewBinding(FIXSpotifyArtistViewHolder target, View source) {
    this.target = target;

    // Reuses the playlist row ids, so the artist layout must define imgPlaylist and
    // tvPlaylistName. A missing view or a view of the wrong type makes findRequiredViewAsType
    // throw, and the error names the field.
    target.mImageArtist = Utils.findRequiredViewAsType(source, R.id.imgPlaylist, "field 'mImageArtist'", ImageView.class);
    target.mTvArtistName = Utils.findRequiredViewAsType(source, R.id.tvPlaylistName, "field 'mTvArtistName'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXSpotifyArtistViewHolder target = this.target;
    // Once target is null, any later unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageArtist = null;
    target.mTvArtistName = null;
  }
}

/*
 * Finds the track holder's song name and artist text views by id and assigns them to its fields.
 * unbind clears both fields again.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXSpotifyTrackViewHolder_ViewBinding implements Unbinder {
  private FIXSpotifyTrackViewHolder target;

  public FIXSpotifyTrackViewHolder_ViewBinding(FIXSpotifyTrackViewHolder target, View source) {
    this.target = target;

    // Both ids must be present as TextViews in the item layout. Otherwise findRequiredViewAsType
    // throws, and the error names the field.
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'mTvSongName'", TextView.class);
    target.mTvSongArtist = Utils.findRequiredViewAsType(source, R.id.tvSongArtist, "field 'mTvSongArtist'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXSpotifyTrackViewHolder target = this.target;
    // Repeated unbind calls fail here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSongName = null;
    target.mTvSongArtist = null;
  }
}

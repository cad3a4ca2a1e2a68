/*
 * Fills the three view fields of an album row holder by finding each id in the row view and
 * casting the view to its expected widget type.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXAlbumViewHolder_ViewBinding implements Unbinder {
  public FIXAlbumViewHolder_ViewBinding(
      FIXAlbumViewHolder target,
      View source
  ) {
    // Each lookup throws if the id is absent or the view has another type, and the description
    // string names the field in that error.
    target.mAlbumThumb = Utils.findRequiredViewAsType(source,R.id.imgAlbumThumb, "field 'mAlbumThumb'", ImageView.class);
    target.mAlbumName = Utils.findRequiredViewAsType(source,R.id.tvAlbumName, "field 'mAlbumName'", TextView.class);
    target.mAlbumLength = Utils.findRequiredViewAsType(source,R.id.tvAlbumLength, "field 'mAlbumLength'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

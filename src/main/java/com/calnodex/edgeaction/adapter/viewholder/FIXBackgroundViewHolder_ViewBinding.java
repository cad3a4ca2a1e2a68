/*
 * Fills the single thumbnail field of a background holder from the row view, and throws if
 * imgThumb is missing or is not an ImageView.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXBackgroundViewHolder_ViewBinding implements Unbinder {
  public FIXBackgroundViewHolder_ViewBinding(
      FIXBackgroundViewHolder target,
      View source
  ) {
    target.mImgThumb = Utils.findRequiredViewAsType(source,R.id.imgThumb, "field 'mImgThumb'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}

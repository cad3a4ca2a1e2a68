/*
 * Finds the media thumbnail ImageView by id in the source view and stores it on the holder,
 * throwing with the quoted field name if it is missing.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXMediaViewHolder_ViewBinding implements Unbinder {
  public FIXMediaViewHolder_ViewBinding(FIXMediaViewHolder target, View source) {
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.imgMediaThumb, "field 'mThumbnail'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Finds the folder icon ImageView and description TextView by id in the source view and assigns
 * them to the holder, throwing with the quoted field name when either lookup fails.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXOtherViewHolder_ViewBinding implements Unbinder {
  public FIXOtherViewHolder_ViewBinding(FIXOtherViewHolder target, View source) {
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mIcon'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Looks up the contact avatar and the name view by id in the source view; the view with id tvDesc
 * goes into the field mTvName.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXPeopleViewHolder_ViewBinding implements Unbinder {
  public FIXPeopleViewHolder_ViewBinding(FIXPeopleViewHolder target, View source) {
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

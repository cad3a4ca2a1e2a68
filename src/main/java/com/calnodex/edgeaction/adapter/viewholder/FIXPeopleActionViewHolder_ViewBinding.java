/*
 * Binds the action row's root layout, icon and title by id onto a FIXPeopleActionViewHolder.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXPeopleActionViewHolder_ViewBinding implements Unbinder {
  public FIXPeopleActionViewHolder_ViewBinding(FIXPeopleActionViewHolder target, View source) {
    // The root is stored as a plain View, so it is found without a type check; only the icon and
    // title are cast.
    target.mRootLayout = Utils.findRequiredView(source, R.id.peopleActionLayout, "field 'mRootLayout'");
    target.mImgActionIcon = Utils.findRequiredViewAsType(source, R.id.imgActionIcon, "field 'mImgActionIcon'", ImageView.class);
    target.mTvActionTitle = Utils.findRequiredViewAsType(source, R.id.tvActionTitle, "field 'mTvActionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

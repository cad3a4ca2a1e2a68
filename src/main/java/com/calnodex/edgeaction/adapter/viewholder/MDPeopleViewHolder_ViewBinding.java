/*
 * Fills the people holder's fields by id. The remove button is looked up as a plain View and the
 * icon and label with type checks. Every lookup is required, and unbind does nothing.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class MDPeopleViewHolder_ViewBinding implements Unbinder {
  public MDPeopleViewHolder_ViewBinding(MDPeopleViewHolder target, View source) {
    target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
    target.mBtnRemove = Utils.findRequiredView(source, R.id.btnAppRemove, "field 'mBtnRemove'");
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

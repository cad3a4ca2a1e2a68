/*
 * Fills the sample browser holder's draggable view, icon and name fields by id. Each lookup is
 * required and fails at construction if its id is absent; unbind does nothing.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class MDBrowserSampleViewHolder_ViewBinding implements Unbinder {

  public MDBrowserSampleViewHolder_ViewBinding(MDBrowserSampleViewHolder target, View source) {
    target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

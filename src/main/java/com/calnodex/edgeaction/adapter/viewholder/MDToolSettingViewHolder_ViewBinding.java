/*
 * Assigns MDToolSettingViewHolder's icon, title and draggable-view fields from the item view when
 * ButterKnife.bind runs in its constructor. A missing id, or an icon or title of the wrong view
 * type, throws and names the field. unbind is empty and leaves the fields assigned.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class MDToolSettingViewHolder_ViewBinding implements Unbinder {
  public MDToolSettingViewHolder_ViewBinding(MDToolSettingViewHolder target, View source) {
    target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvToolTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvToolTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

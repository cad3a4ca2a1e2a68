/*
 * Runs when MDToolViewHolder's constructor calls ButterKnife.bind and assigns the draggable view,
 * remove button, icon and title fields by id from the item view. A missing id, or an icon or title
 * of the wrong type, throws and names the field. unbind does nothing.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class MDToolViewHolder_ViewBinding implements Unbinder {
  public MDToolViewHolder_ViewBinding(MDToolViewHolder target, View source) {
    target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
    target.mBtnRemove = Utils.findRequiredView(source, R.id.btnAppRemove, "field 'mBtnRemove'");
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvToolTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvToolTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Fills the holder's four view fields by id from the item layout. Each lookup is required, so a
 * layout missing one of these ids fails at construction, naming the quoted field. unbind clears
 * nothing, so the fields keep their references.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class MDAppViewHolder_ViewBinding implements Unbinder {
  public MDAppViewHolder_ViewBinding(MDAppViewHolder target, View source) {
    target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
    target.mBtnAppRemove = Utils.findRequiredViewAsType(source, R.id.btnAppRemove, "field 'mBtnAppRemove'", ImageView.class);
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvAppName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Looks up the edge row's checkbox image, thumbnail, settings label and title by id and stores
 * them in the holder's fields. ButterKnife.bind in the holder's constructor runs it.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXEdgeViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FIXEdgeViewHolder_ViewBinding(FIXEdgeViewHolder target, View source) {
    // Every lookup is required: a missing id or a view of another class throws, and the message
    // names the field.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cboEdge, "field 'mCheckBox'", ImageView.class);
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'mImgThumb'", ImageView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'mTvEdit'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

/*
 * Fills the preview holder's thumbnail and title fields from the row view by id. ButterKnife.bind
 * in the holder's constructor runs this constructor.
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

public class FIXEdgePreviewViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FIXEdgePreviewViewHolder_ViewBinding(FIXEdgePreviewViewHolder target, View source) {
    // Each required lookup throws if the id is missing or the view has another class, and the
    // quoted field name appears in the message.
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'mImgThumb'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

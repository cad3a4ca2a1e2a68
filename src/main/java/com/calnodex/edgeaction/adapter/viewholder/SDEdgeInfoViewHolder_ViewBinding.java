/*
 * Assigns SDEdgeInfoViewHolder's thumbnail and title fields by id when its constructor calls
 * ButterKnife.bind. A missing id or a wrong view type throws and names the field. unbind leaves
 * both fields set.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class SDEdgeInfoViewHolder_ViewBinding implements Unbinder {
  public SDEdgeInfoViewHolder_ViewBinding(SDEdgeInfoViewHolder target, View source) {
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'mImgThumb'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

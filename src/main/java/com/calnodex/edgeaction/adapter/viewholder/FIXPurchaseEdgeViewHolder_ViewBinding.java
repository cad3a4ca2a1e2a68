/*
 * Binds the buy button, thumbnail and title of a FIXPurchaseEdgeViewHolder by id in the source
 * view.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXPurchaseEdgeViewHolder_ViewBinding implements Unbinder {
  public FIXPurchaseEdgeViewHolder_ViewBinding(FIXPurchaseEdgeViewHolder target, View source) {
    // btnBuy is cast to TextView to match the field's type; a missing id throws with the quoted
    // field name.
    target.mBtnPrice = Utils.findRequiredViewAsType(source, R.id.btnBuy, "field 'mBtnPrice'", TextView.class);
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'mImgThumb'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

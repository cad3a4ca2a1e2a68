/*
 * Fills the icon and title fields of a feature tile holder from the row view. A missing id or a
 * view of the wrong type makes the constructor throw, with the field named in the error.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXCalendarFeatureViewHolder_ViewBinding implements Unbinder {
  public FIXCalendarFeatureViewHolder_ViewBinding(FIXCalendarFeatureViewHolder target,
      View source) {
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

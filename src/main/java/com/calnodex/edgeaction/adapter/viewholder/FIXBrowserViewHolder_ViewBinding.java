/*
 * Fills the icon and name fields of a browser row holder from the row view. Each lookup throws if
 * its id is missing or the view is not of the expected type.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXBrowserViewHolder_ViewBinding implements Unbinder {
  public FIXBrowserViewHolder_ViewBinding(FIXBrowserViewHolder target, View source) {
    target.mImageIcon = Utils.findRequiredViewAsType(source,R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source,R.id.tvDesc, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

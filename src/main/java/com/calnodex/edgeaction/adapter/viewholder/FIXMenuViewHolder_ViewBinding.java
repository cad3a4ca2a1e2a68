/*
 * Looks up the menu icon and title by id in the source view and assigns them to the holder's
 * package-private fields. Fails with the quoted field name if either view is absent.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXMenuViewHolder_ViewBinding implements Unbinder {
  public FIXMenuViewHolder_ViewBinding(FIXMenuViewHolder target, View source) {
    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.menuTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Fills the drag handle, icon and label fields of an app row holder from the row view.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXAppViewHolder_ViewBinding implements Unbinder {
  public FIXAppViewHolder_ViewBinding(FIXAppViewHolder target, View source) {
    // The drag handle is found as a plain View with no cast, because the holder only sets its tag.
    // The other two lookups are cast and throw on a type mismatch, and all three throw on a
    // missing id.
    target.mDragableView = Utils.findRequiredView(source,R.id.dragableView, "field 'mDragableView'");
    target.mImageIcon = Utils.findRequiredViewAsType(source,R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source,R.id.tvDesc, "field 'mTvAppName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

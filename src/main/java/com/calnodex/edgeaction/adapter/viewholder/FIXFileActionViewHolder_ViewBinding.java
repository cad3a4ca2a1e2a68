/*
 * Looks up the file action row's label and icon by id and assigns them to the holder's fields when
 * ButterKnife.bind runs in the holder's constructor.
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

public class FIXFileActionViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FIXFileActionViewHolder_ViewBinding(FIXFileActionViewHolder target, View source) {
    // Each required lookup throws, naming the field, if the view is absent or has another class.
    target.mBtnFileAction = Utils.findRequiredViewAsType(source, R.id.btnFileAction, "field 'mBtnFileAction'", TextView.class);
    target.mActionIcon = Utils.findRequiredViewAsType(source, R.id.imgActionIcon, "field 'mActionIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

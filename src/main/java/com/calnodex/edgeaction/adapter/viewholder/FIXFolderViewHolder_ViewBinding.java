/*
 * Assigns the folder row's name label and checkbox to the holder's fields by id when
 * ButterKnife.bind runs in the holder's constructor.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXFolderViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FIXFolderViewHolder_ViewBinding(FIXFolderViewHolder target, View source) {
    // Each lookup throws, naming the field, if the view is missing or is not of the requested
    // class.
    target.mFolderName = Utils.findRequiredViewAsType(source, R.id.tvDirName, "field 'mFolderName'", TextView.class);
    target.mCboChoose = Utils.findRequiredViewAsType(source, R.id.cboChoose, "field 'mCboChoose'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

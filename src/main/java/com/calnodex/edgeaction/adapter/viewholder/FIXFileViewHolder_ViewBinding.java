/*
 * Assigns the file row's name label and thumbnail to the holder's fields by id when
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

public class FIXFileViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FIXFileViewHolder_ViewBinding(FIXFileViewHolder target, View source) {
    // A missing id or a view of another class throws, and the message names the field.
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'mTvFileName'", TextView.class);
    target.mImgFileThumb = Utils.findRequiredViewAsType(source, R.id.imgFileThumb, "field 'mImgFileThumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}

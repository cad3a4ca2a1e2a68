package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

/**
 * Binds four message row views; each lookup fails at construction if its id is absent.
 */
public class FIXMessageViewHolder_ViewBinding implements Unbinder {
  public FIXMessageViewHolder_ViewBinding(FIXMessageViewHolder target, View source) {
    target.mIconSender = Utils.b(source, R.id.icSender, "field 'mIconSender'", ImageView.class);
    target.mTvSender = Utils.b(source, R.id.tvSender, "field 'mTvSender'", TextView.class);
    target.mTvBody = Utils.b(source, R.id.tvBody, "field 'mTvBody'", TextView.class);
    target.mTvTimeRecv = Utils.b(source, R.id.tvTimeRecv, "field 'mTvTimeRecv'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

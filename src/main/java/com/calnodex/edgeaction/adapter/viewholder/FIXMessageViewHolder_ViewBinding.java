package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXMessageViewHolder_ViewBinding implements Unbinder {
  public FIXMessageViewHolder_ViewBinding(FIXMessageViewHolder target, View source) {
    target.mIconSender = Utils.findRequiredViewAsType(source, R.id.icSender, "field 'mIconSender'", ImageView.class);
    target.mTvSender = Utils.findRequiredViewAsType(source, R.id.tvSender, "field 'mTvSender'", TextView.class);
    target.mTvBody = Utils.findRequiredViewAsType(source, R.id.tvBody, "field 'mTvBody'", TextView.class);
    // A failed lookup throws an exception naming the quoted field.
    target.mTvTimeRecv = Utils.findRequiredViewAsType(source, R.id.tvTimeRecv, "field 'mTvTimeRecv'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

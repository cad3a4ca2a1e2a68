/*
 * Fills the four fields of a call log holder from the row view. It pairs tvTitle with the name,
 * eventColor with the type icon, tvDesc with the duration and tvDuration with the date.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXCallLogViewHolder_ViewBinding implements Unbinder {
  public FIXCallLogViewHolder_ViewBinding(FIXCallLogViewHolder target, View source) {
    // Each lookup throws if its id is missing or the view has another type, so the row layout must
    // contain all four ids.
    target.mTvPhoneNumberOrName = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvPhoneNumberOrName'", TextView.class);
    target.mImgCallType = Utils.findRequiredViewAsType(source,R.id.eventColor, "field 'mImgCallType'", ImageView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source,R.id.tvDesc, "field 'mTvDuration'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'mTvDate'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

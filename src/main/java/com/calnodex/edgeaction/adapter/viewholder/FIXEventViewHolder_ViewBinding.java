/*
 * Looks up the event card's nine views by id and stores them in the holder's fields.
 * ButterKnife.bind in the holder's constructor runs it.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXEventViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public FIXEventViewHolder_ViewBinding(FIXEventViewHolder target, View source) {
    // A typed lookup throws if the id is missing or the view has another class, and the message
    // names the field.
    target.mEventCardView = Utils.findRequiredViewAsType(source, R.id.eventCardLayout, "field 'mEventCardView'", CardView.class);
    // The icon and color fields are plain View, so only their presence is checked, not their type.
    target.mIcLocation = Utils.findRequiredView(source, R.id.icLocation, "field 'mIcLocation'");
    target.mIcDesc = Utils.findRequiredView(source, R.id.icDesc, "field 'mIcDesc'");
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTvLocation'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'mTvDuration'", TextView.class);
    target.mTvDurationDate = Utils.findRequiredViewAsType(source, R.id.tvDurationDate, "field 'mTvDurationDate'", TextView.class);
    target.mEventColorView = Utils.findRequiredView(source, R.id.eventColor, "field 'mEventColorView'");
  }

  /**
   * unbind sets nothing back to null, so the holder keeps its views after it runs.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}

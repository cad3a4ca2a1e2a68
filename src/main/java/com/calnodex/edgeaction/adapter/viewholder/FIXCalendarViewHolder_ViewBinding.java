/*
 * Looks up the three views of a calendar row by id and assigns them to the holder's fields; unbind
 * leaves them assigned.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXCalendarViewHolder_ViewBinding implements Unbinder {
  private FIXCalendarViewHolder target;

  public FIXCalendarViewHolder_ViewBinding(FIXCalendarViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, with the quoted field name in
    // the message.
    target.mTvCalendarDisplayName = Utils.findRequiredViewAsType(source, R.id.tvCalendarDisplayName, "field 'mTvCalendarDisplayName'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'mTvAccountName'", TextView.class);
    target.mCboCalendar = Utils.findRequiredViewAsType(source, R.id.cboCalendar, "field 'mCboCalendar'", CheckBox.class);
  }

  @Override
  public void unbind() {
  }
}

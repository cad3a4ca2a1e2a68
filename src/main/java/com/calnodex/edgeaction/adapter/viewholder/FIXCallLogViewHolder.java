/*
 * Shows one call log entry with a call type icon, a display name, a duration and a date, and
 * reports row taps to an item click listener when hasValidPosition passes. bindItem copies
 * ready-made text and icon values from a CallLogItem without formatting them. bindExtra stores the
 * bound object as the row view's tag.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.calllog.CallLogItem;

public class FIXCallLogViewHolder extends SimpleViewHolder {

  /**
   * The field names differ from their ids: eventColor holds the call type icon, tvDesc holds the
   * duration and tvDuration holds the date.
   */
  @BindView(R.id.tvTitle) TextView mTvPhoneNumberOrName;
  @BindView(R.id.eventColor) ImageView mImgCallType;
  @BindView(R.id.tvDesc) TextView mTvDuration;
  @BindView(R.id.tvDuration) TextView mTvDate;

  public FIXCallLogViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null && hasValidPosition()) {
          listener.onItemClick(getAdapterPosition(), FIXCallLogViewHolder.this, getItemId());
        }
      }
    });
  }

  @Override public void bindItem(Object obj) {
    if (obj instanceof CallLogItem) {
      final CallLogItem item = (CallLogItem) obj;
      mImgCallType.setImageResource(item.getIconRes());
      mTvPhoneNumberOrName.setText(item.getDisplayName());
      mTvDuration.setText(item.getDurationText());
      mTvDate.setText(item.getDateText());
    }
  }

  @Override public void bindExtra(Object obj) {
    itemView.setTag(obj);
  }

}

/*
 * Shows one CallHistoryItem as a sender icon, a display name, a name line and a duration text, and
 * reports taps on the row with position and item id. bindExtra ignores its argument.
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
import com.calnodex.edgeaction.callhistory.CallHistoryItem;

public class FIXMessageViewHolder extends SimpleViewHolder {

  @BindView(R.id.icSender) ImageView mIconSender;
  @BindView(R.id.tvSender) TextView mTvSender;
  @BindView(R.id.tvBody) TextView mTvBody;
  @BindView(R.id.tvTimeRecv) TextView mTvTimeRecv;

  public FIXMessageViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // No hasValidPosition() check is made here, so the listener gets the adapter position
        // exactly as it is returned.
        if (listener != null) {
          listener.onItemClick(getAdapterPosition(), FIXMessageViewHolder.this, getItemId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object item) {
    if (item instanceof CallHistoryItem) {
      CallHistoryItem callHistoryItem = (CallHistoryItem) item;
      // The icon comes from a resource id and the texts come from the item's getters. getName()
      // fills the body line, not the sender line.
      mIconSender.setImageResource(callHistoryItem.getIconRes());
      mTvSender.setText(callHistoryItem.getDisplayName());
      mTvBody.setText(callHistoryItem.getName());
      mTvTimeRecv.setText(callHistoryItem.getDurationText());
    }
  }

  @Override
  public void bindExtra(Object extra) {
  }
}

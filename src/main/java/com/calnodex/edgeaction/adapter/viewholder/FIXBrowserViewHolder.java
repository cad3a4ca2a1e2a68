/*
 * Shows one browser entry as a round letter badge with its name, and reports row taps to an item
 * click listener. bindItem reads only the second value of a TextPair. Its first character becomes
 * the badge text, and the whole string picks the badge colour through AppUtils.getMaterialColor
 * and also fills the label.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.pairs.TextPair;
import com.calnodex.edgeaction.util.AppUtils;

public class FIXBrowserViewHolder extends SimpleViewHolder {

  @BindView(R.id.imgIcon) public ImageView mImageIcon;
  @BindView(R.id.tvDesc) public TextView mTvName;

  public FIXBrowserViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(getAdapterPosition(), FIXBrowserViewHolder.this, getItemId());
        }
      }
    });
  }

  @Override public void bindItem(Object obj) {
    if (obj instanceof TextPair) {
      final TextPair item = (TextPair) obj;
      // Adding the char to an empty string turns it into a String, so "Search" gives the badge
      // text "S". The colour is chosen from the same full string.
      final TextDrawable drawable =
          TextDrawable.builder().buildRound(item.getSecond().charAt(0) + "", AppUtils.getMaterialColor(item.getSecond
              ()));
      mImageIcon.setImageDrawable(drawable);
      mImageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // The label is made visible on every bind, whatever state the reused view was in before.
      mTvName.setVisibility(View.VISIBLE);
      mTvName.setText(item.getSecond());
    }
  }

  @Override public void bindExtra(Object obj) {

  }

}

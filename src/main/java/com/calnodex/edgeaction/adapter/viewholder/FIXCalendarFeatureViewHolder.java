/*
 * Shows one feature tile as an icon on a coloured circle with a title, and reports taps to an item
 * click listener when hasValidPosition passes. bindItem takes a Bounds item and uses its start
 * value as the icon resource and its end value as the title text.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.weather.Bounds;

public class FIXCalendarFeatureViewHolder extends SimpleViewHolder {

  /**
   * The circle colours cycle through these four entries according to adapter position.
   */
  private int[] mTintColors = {
      R.color.softkey_background_3,
      R.color.softkey_background_4,
      R.color.softkey_background_5,
      R.color.softkey_background_2
  };

  @BindView(R.id.imgIcon) ImageView mImgIcon;
  @BindView(R.id.tvDesc) TextView mTvTitle;

  public FIXCalendarFeatureViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null && hasValidPosition()) {
          listener.onItemClick(getAdapterPosition(), FIXCalendarFeatureViewHolder.this, getItemId
              ());
        }
      }
    });
  }

  @Override public void bindItem(Object obj) {
    if (obj instanceof Bounds) {
      Bounds item = (Bounds) obj;
      final GradientDrawable drawable = new GradientDrawable();
      drawable.setShape(GradientDrawable.OVAL);
      // The index wraps by the array length: position 5 gives 5 % 4 = 1, which selects
      // softkey_background_4. A new GradientDrawable is built on each bind, so tiles never share
      // one mutable drawable.
      drawable.setColor(AppUtils.getColor2(mTintColors[getAdapterPosition() % mTintColors.length]));
      mImgIcon.setBackgroundDrawable(drawable);
      mImgIcon.setImageResource(item.getStart());
      mTvTitle.setText(item.getEnd());
    }
  }

  @Override public void bindExtra(Object obj) {

  }

}

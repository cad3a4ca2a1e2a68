/*
 * Shows a menu entry's drawable icon and title from a ThumbnailItem, and reports row taps to the
 * listener with position and item id. bindExtra stores an extra object as the row view's tag.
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
import com.calnodex.edgeaction.thumbnails.ThumbnailItem;

public class FIXMenuViewHolder extends SimpleViewHolder {

  /**
   * Package-private so the binding class in this package can assign it.
   */
  @BindView(R.id.menuIcon) ImageView mImageIcon;
  @BindView(R.id.menuTitle) TextView mTvTitle;

  public FIXMenuViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v) {
        if (listener != null && hasValidPosition()) {
          listener.onItemClick(getAdapterPosition(), FIXMenuViewHolder.this, getItemId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object item) {
    if (item instanceof ThumbnailItem) {
      ThumbnailItem thumbnail = (ThumbnailItem) item;
      // Items of other types skip both setters and keep whatever the views already show.
      mImageIcon.setImageDrawable(thumbnail.getIcon());
      mTvTitle.setText(thumbnail.getTitle());
    }
  }

  @Override
  public void bindExtra(Object extra) {
    itemView.setTag(extra);
  }
}

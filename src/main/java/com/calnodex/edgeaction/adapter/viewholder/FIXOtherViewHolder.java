/*
 * Shows a FolderItem as an icon and a description, both taken from its getters, and reports row
 * taps with position and item id. bindExtra does nothing with its argument.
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
import com.calnodex.edgeaction.folders.FolderItem;

public class FIXOtherViewHolder extends SimpleViewHolder {
  /**
   * Package-private so the binding class can set them.
   */
  @BindView(R.id.imgIcon) ImageView mIcon;
  @BindView(R.id.tvDesc) TextView mTvDesc;

  public FIXOtherViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          // Only a null listener is filtered out; the position is forwarded without a
          // hasValidPosition() check.
          listener.onItemClick(getAdapterPosition(), FIXOtherViewHolder.this, getItemId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object item) {
    if (item instanceof FolderItem) {
      FolderItem folderItem = (FolderItem) item;
      mIcon.setImageResource(folderItem.getIconRes());
      mTvDesc.setText(folderItem.getTitleRes());
    }
  }

  @Override
  public void bindExtra(Object extra) {
  }
}

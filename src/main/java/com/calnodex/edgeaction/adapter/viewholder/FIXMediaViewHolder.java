/*
 * Shows one media thumbnail for a TagItem and reports taps on the whole row with its position and
 * item id. bindItem passes the item's name to ImageLoader.loadFile as the source for the
 * thumbnail. Items of other types, and a null name, end the bind without starting a load.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.tags.TagItem;
import com.calnodex.edgeaction.util.ImageLoader;

public class FIXMediaViewHolder extends SimpleViewHolder {

  @BindView(R.id.imgMediaThumb) public ImageView mThumbnail;

  public FIXMediaViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null && hasValidPosition()) {
          // Called only when a listener is set and hasValidPosition() is true.
          listener.onItemClick(getAdapterPosition(), FIXMediaViewHolder.this, getItemId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object item) {
    if (item instanceof TagItem) {
      TagItem tagItem = (TagItem) item;

      if (tagItem.getName() == null) {
        return;
      }

      ImageLoader.loadFile(App.getContext(), tagItem.getName(), mThumbnail);
    }
  }

  @Override
  public void bindExtra(Object extra) {

  }
}

/*
 * Shows a ColorEntry as a thumbnail image and a title, with a buy button whose taps go to the
 * listener. bindItem loads the entry's image through ImageLoader.loadFile and sets the title.
 * bindExtra stores an extra object as the row tag.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.util.ImageLoader;

public class FIXPurchaseEdgeViewHolder extends SimpleViewHolder {

  @BindView(R.id.btnBuy) public TextView mBtnPrice;
  @BindView(R.id.imgThumb) ImageView mImgThumb;
  @BindView(R.id.tvTitle) TextView mTvTitle;

  public FIXPurchaseEdgeViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindTo(final OnItemClickListener listener) {
    mBtnPrice.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null && hasValidPosition()) {
          // Passes the buy button's view id in place of an item id, only when a listener is set
          // and hasValidPosition() is true. Taps elsewhere on the row are not reported.
          listener.onItemClick(getAdapterPosition(), FIXPurchaseEdgeViewHolder.this, mBtnPrice.getId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object item) {
    if (item instanceof ColorEntry) {
      ColorEntry colorEntry = (ColorEntry) item;
      ImageLoader.loadFile(App.getContext(), colorEntry.getImage(), mImgThumb);
      mTvTitle.setText(colorEntry.getTitle());
    }
  }

  @Override
  public void bindExtra(Object extra) {
    itemView.setTag(extra);
  }
}

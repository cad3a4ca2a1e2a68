/*
 * Shows one market entry as an icon, a name and a description, and reports taps on its install
 * button. The constructor binds the four views, bindTo wires the button to the listener, and
 * bindItem fills the views from a Counts item. bindExtra stores an extra object as the row's tag.
 * Items of any other type leave the views as they are.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.dimensions.Counts;

public class FIXMarketViewHolder extends SimpleViewHolder {

  /**
   * The binding class in this package assigns these fields directly, so they must not become
   * private.
   */
  @BindView(R.id.imgAppIcon) public ImageView mAppIcon;
  @BindView(R.id.tvAppName) public TextView mAppName;
  @BindView(R.id.txtAppDesc) public TextView mAppDesc;
  @BindView(R.id.btnInstall) public Button mBtnInstall;

  public FIXMarketViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindTo(final OnItemClickListener listener) {
    mBtnInstall.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null && hasValidPosition()) {
          // Passes the button's view id instead of an item id, so the listener can tell an install
          // tap apart. The call is made only when a listener is set and hasValidPosition() is
          // true.
          listener.onItemClick(getAdapterPosition(), FIXMarketViewHolder.this, mBtnInstall.getId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object item) {
    if (item instanceof Counts) {
      Counts counts = (Counts) item;
      mAppDesc.setText(counts.getPending());
      mAppName.setText(counts.getTotal());
      // The same getUnread() value is both the image to load and the placeholder shown until it
      // arrives. The disk cache is set to keep all stages of the load.
      final RequestBuilder<Drawable> requestBuilder = Glide.with(App.getContext()).load(counts.getUnread());
      requestBuilder.apply(new RequestOptions()
                          .diskCacheStrategy(DiskCacheStrategy.ALL)
                          .placeholder(counts.getUnread()));
      requestBuilder.transition(new DrawableTransitionOptions().crossFade());
      requestBuilder.into(mAppIcon);
    }
  }

  @Override
  public void bindExtra(Object extra) {
    itemView.setTag(extra);
  }
}

/*
 * Shows one album row with a thumbnail, the album name and a photo count in plural form, and
 * reports taps on the row to an item click listener. The adapter calls bindTo to wire the tap and
 * bindItem with an AlbumItem to fill the views. ButterKnife fills the three view fields in the
 * constructor, so they are ready before either call.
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
import com.calnodex.edgeaction.tags.AlbumItem;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ImageLoader;

public class FIXAlbumViewHolder extends SimpleViewHolder {

  @BindView(R.id.imgAlbumThumb) public ImageView mAlbumThumb;
  @BindView(R.id.tvAlbumName) public TextView mAlbumName;
  @BindView(R.id.tvAlbumLength) public TextView mAlbumLength;

  public FIXAlbumViewHolder(View itemview) {
    super(itemview);
    ButterKnife.bind(this, itemview);
  }

  @Override public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null && hasValidPosition()) {
          listener.onItemClick(getAdapterPosition(), FIXAlbumViewHolder.this, getItemId());
        }
      }
    });
  }

  @Override public void bindItem(Object obj) {
    if (obj instanceof AlbumItem) {
      final AlbumItem item = (AlbumItem) obj;
      final int count = item.getCount();
      String path = item.getThumbPath();
      // A null thumbnail path returns before any view is touched, so the name and count are not
      // updated for that row either.
      if (path == null) return;
      mAlbumName.setText(item.getName());
      ImageLoader.loadFile(App.getInstance(), path, mAlbumThumb);
      // The count is passed twice: once to choose the plural form of photo_quantity and once as
      // its format argument. In English, 1 selects the "one" form and 5 the "other" form.
      mAlbumLength.setText(AppUtils.getQuantityText(R.plurals.photo_quantity, count, count));
    }
  }

  @Override public void bindExtra(Object obj) {

  }

}

/*
 * Shows one background thumbnail loaded from a download URL, and reports taps on the thumbnail
 * image view to an item click listener. bindItem acts only on a FirebaseImage and logs each fetch.
 * bindExtra puts the bound object on the row view's tag.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.model.firebase.FirebaseImage;
import com.calnodex.edgeaction.util.ImageLoader;
import com.calnodex.edgeaction.util.Logger;

public class FIXBackgroundViewHolder extends SimpleViewHolder {

  @BindView(R.id.imgThumb) ImageView mImgThumb;

  public FIXBackgroundViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public void bindTo(final OnItemClickListener listener) {
    mImgThumb.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null && hasValidPosition()) {
          listener.onItemClick(getAdapterPosition(), FIXBackgroundViewHolder.this, getItemId());
        }
      }
    });
  }

  @Override public void bindItem(Object obj) {
    if (obj instanceof FirebaseImage) {
      Logger.logInfo("Fetch background");
      FirebaseImage backgroundItem = (FirebaseImage) obj;
      // The download URL string is parsed into a Uri before loading. An object of any other type
      // leaves the previous thumbnail in place.
      ImageLoader.loadUriPlain(App.getInstance(), Uri.parse(backgroundItem.getDownloadUrl()), mImgThumb);
    }
  }

  @Override public void bindExtra(Object obj) {
    itemView.setTag(obj);
  }

}

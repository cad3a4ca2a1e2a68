/*
 * Shows one link entry in a source list that entries are dragged from. A link with a URL gets a
 * round letter icon and its URL as the label. A link without a URL becomes an add placeholder. A
 * drag starts on long press with insertion turned off, and a click on the whole item reports the
 * item id.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.links.LinkItem;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.e.dragdrop.ItemDragListener;
import com.calnodex.edgeaction.adapter.base.ListenableViewHolder;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ImageLoader;

public class MDContactViewHolder extends ListenableViewHolder {

  @BindView(R.id.dragableView)
  View mDragableView;

  @BindView(R.id.imgIcon)
  ImageView mImageIcon;

  @BindView(R.id.tvDesc)
  TextView mTvName;

  public MDContactViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  @Override
  public void releaseResources() {
    // Long press starts the drag with this view as local state and hides the view. Returning false
    // reports the long click as not consumed.
    mDragableView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(data, shadowBuilder, view, 0);
        view.setVisibility(View.INVISIBLE);
        return false;
      }
    });

    ItemDragListener dragListener = new ItemDragListener();
    dragListener.setCanInsert(false);
    mDragableView.setOnDragListener(dragListener);
  }

  @Override
  public void bindTo(final OnItemClickListener listener) {

    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          // Passes getItemId() where the remove-button holders pass a view id, so the listener
          // gets the adapter's stable id, or -1 (NO_ID) when the adapter has no stable ids.
          listener.onItemClick(getAdapterPosition(), MDContactViewHolder.this, getItemId());
        }
      }
    });

  }

  @Override
  public void bindItem(Object data) {
    if (data instanceof LinkItem) {
      LinkItem linkItem = (LinkItem) data;
      // Whether the URL is present decides between link and placeholder; the title only affects
      // the icon.
      if (!linkItem.isUrlMissing()) {
        mImageIcon.setBackground(null);

        if (linkItem.hasTitle()) {
          // When the title is set, a letter icon is built from its first character;
          // otherwise a letter icon is built from the first character of the URL.
          Drawable drawable = TextDrawable.builder().buildRound("" + linkItem.getTitle().charAt(0), AppUtils.getMaterialColor(linkItem.getTitle()));
          mImageIcon.setImageDrawable(drawable);
        } else {
          Drawable drawable = TextDrawable.builder().buildRound("" + linkItem.getUrl().charAt(0), AppUtils.getMaterialColor(linkItem.getUrl()));
          mImageIcon.setImageDrawable(drawable);
        }
        // The label always shows the URL, even when a title was used for the icon.
        mTvName.setText(linkItem.getUrl());
        mTvName.setVisibility(View.VISIBLE);
      } else {
        // Placeholder: the drawable is cleared and the add background is shown. The label stays
        // INVISIBLE so the cell keeps its height.
        mImageIcon.setImageDrawable(null);
        mImageIcon.setBackgroundResource(R.drawable.bg_add_app);
        mTvName.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public void bindExtra(Object extraData) {
    mDragableView.setTag(extraData);
  }
}

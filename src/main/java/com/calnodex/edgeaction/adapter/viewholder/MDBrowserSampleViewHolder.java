/*
 * Shows a sample browser entry in a source list that entries are dragged from. A non-empty pair is
 * shown as a round letter icon with its name, and an empty one as an add placeholder. A drag
 * starts on long press, the whole item forwards clicks, and the drag listener is created with
 * insertion turned off.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.pairs.TextPair;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.e.dragdrop.ItemDragListener;
import com.calnodex.edgeaction.adapter.base.ListenableViewHolder;
import com.calnodex.edgeaction.util.AppUtils;

public class MDBrowserSampleViewHolder extends ListenableViewHolder {

  @BindView(R.id.dragableView)
  View mDragableView;

  @BindView(R.id.imgIcon)
  ImageView mImageIcon;

  @BindView(R.id.tvDesc)
  TextView mTvName;

  public MDBrowserSampleViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  @Override
  public void releaseResources() {
    // Long press starts the drag with the view as local state and hides it. Returning false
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
    // Insertion is switched off here, while the editable holders keep the listener's default.
    dragListener.setCanInsert(false);
    mDragableView.setOnDragListener(dragListener);
  }

  @Override
  public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The whole item view is the click target, and its id goes to the listener.
        if (listener != null) {
          listener.onItemClick(getAdapterPosition(), MDBrowserSampleViewHolder.this, itemView.getId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object data) {
    if (data instanceof TextPair) {
      TextPair textPair = (TextPair) data;
      // The second value is the shown name. Its first character becomes the letter, and
      // getMaterialColor derives the circle colour from the whole string; for example "Search"
      // gives an S on the colour chosen for "Search". charAt(0) needs a non-empty second value.
      if (!textPair.isEmpty()) {
        mImageIcon.setBackground(null);
        Drawable drawable = TextDrawable.builder().buildRound("" + textPair.getSecond().charAt(0), AppUtils.getMaterialColor(textPair.getSecond()));
        mImageIcon.setImageDrawable(drawable);
        mTvName.setText(textPair.getSecond());
        mTvName.setVisibility(View.VISIBLE);
      } else {
        // An empty pair clears the drawable and shows the add background. INVISIBLE keeps the
        // label's space, so the cell keeps its size.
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

/*
 * Shows one browser entry in the editable list, with a remove button. A non-empty pair gets a
 * round letter icon, its name and a visible remove button. An empty pair becomes an add
 * placeholder with the remove button and label hidden. A drag starts on the first touch, and only
 * the remove button forwards clicks.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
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

public class MDBrowserViewHolder extends ListenableViewHolder {

  @BindView(R.id.dragableView)
  View mDragableView;

  @BindView(R.id.imgIcon)
  ImageView mImageIcon;

  @BindView(R.id.tvDesc)
  TextView mTvName;

  @BindView(R.id.btnAppRemove)
  public View mBtnRemove;

  public MDBrowserViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  @Override
  public void releaseResources() {
    // On ACTION_DOWN the drag begins at once with this view as local state, and the view is hidden
    // while its shadow moves. True is returned only for that event, so later events of the gesture
    // are not consumed here.
    mDragableView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          ClipData data = ClipData.newPlainText("", "");
          View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
          view.startDrag(data, shadowBuilder, view, 0);
          view.setVisibility(View.INVISIBLE);
          return true;
        } else {
          return false;
        }
      }
    });

    ItemDragListener dragListener = new ItemDragListener();
    mDragableView.setOnDragListener(dragListener);
  }

  @Override
  public void bindTo(final OnItemClickListener listener) {

    mBtnRemove.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Clicks are forwarded only with a listener and a valid position, carrying the remove
        // button's id.
        if (listener != null && hasValidPosition()) {
          listener.onItemClick(getAdapterPosition(), MDBrowserViewHolder.this, mBtnRemove.getId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object data) {
    if (data instanceof TextPair) {
      TextPair textPair = (TextPair) data;
      // The letter and colour both come from the second value; for example "News" gives an N on
      // the colour that getMaterialColor picks for "News". charAt(0) needs at least one character.
      if (!textPair.isEmpty()) {
        mImageIcon.setBackground(null);
        Drawable drawable = TextDrawable.builder().buildRound("" + textPair.getSecond().charAt(0), AppUtils.getMaterialColor(textPair.getSecond()));
        mImageIcon.setImageDrawable(drawable);
        mTvName.setText(textPair.getSecond());
        mBtnRemove.setVisibility(View.VISIBLE);
        mTvName.setVisibility(View.VISIBLE);
      } else {
        // In the placeholder, the remove button and label are INVISIBLE rather than GONE, so the
        // layout keeps their space and nothing can be removed.
        mImageIcon.setImageDrawable(null);
        mImageIcon.setBackgroundResource(R.drawable.bg_add_app);
        mBtnRemove.setVisibility(View.INVISIBLE);
        mTvName.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public void bindExtra(Object extraData) {
    mDragableView.setTag(extraData);
  }
}

/*
 * Shows a chosen contact in the editable list, with a remove button. The icon is the contact photo
 * when there is one, and otherwise a round letter icon built from the name. A drag starts on the
 * first touch, and only the remove button forwards clicks, with its view id.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.database.entity.ContactItem;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.e.dragdrop.ItemDragListener;
import com.calnodex.edgeaction.adapter.base.ListenableViewHolder;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ImageLoader;

public class MDPeopleViewHolder extends ListenableViewHolder {
  @BindView(R.id.dragableView)
  View mDragableView;

  @BindView(R.id.imgIcon)
  ImageView mImageIcon;

  @BindView(R.id.tvDesc)
  TextView mTvName;

  @BindView(R.id.btnAppRemove)
  View mBtnRemove;

  public MDPeopleViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void releaseResources() {
    // On ACTION_DOWN the drag starts immediately with this view as local state, and the view is
    // hidden. Only that event returns true.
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
        // Clicks go to the listener only when it is set and hasValidPosition() holds.
        if (listener != null && hasValidPosition()) {
          listener.onItemClick(getAdapterPosition(), MDPeopleViewHolder.this, mBtnRemove.getId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object data) {
    if (data instanceof ContactItem) {
      ContactItem contactItem = (ContactItem) data;
      mImageIcon.setBackground(null);

      // With a photo, ImageLoader loads the parsed photo URI into the icon, using the application
      // context.
      if (contactItem.hasPhoto()) {
        ImageLoader.loadUri(App.getInstance(), Uri.parse(contactItem.photoUri), mImageIcon);
      } else {
        // TextUtils.isEmpty is true for both null and "", so a missing name becomes "0" and
        // charAt(0) always has a character. For example, a null name gives a 0 on the colour for
        // "0", and "Anna" gives an A.
        String sampleString = TextUtils.isEmpty(contactItem.name) ? "0" : contactItem.name;
        Drawable drawable = TextDrawable.builder().buildRound("" + sampleString.charAt(0), AppUtils.getMaterialColor(sampleString));
        mImageIcon.setImageDrawable(drawable);
      }
      mTvName.setText(contactItem.name);
      // The remove button and label are made visible on every bind, because this holder has no
      // placeholder state.
      mBtnRemove.setVisibility(View.VISIBLE);
      mTvName.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void bindExtra(Object extraData) {
    mDragableView.setTag(extraData);
  }
}

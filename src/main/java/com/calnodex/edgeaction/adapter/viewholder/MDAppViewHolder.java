/*
 * Shows one pinned entry in an editable grid: an installed app, a folder, or an activity shortcut,
 * each with a button in the corner. The adapter calls bindItem to fill the icon, label and button,
 * bindExtra to tag the draggable view, bindTo to route button clicks, and releaseResources to
 * install the drag handling. A drag starts on the first touch, not after a long press. The label's
 * visibility follows the show-label preference, which is read again on every bind.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.AppInfoHelper;
import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.database.entity.AppItemEntity;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.e.dragdrop.ItemDragListener;
import com.calnodex.edgeaction.adapter.base.ListenableViewHolder;
import com.calnodex.edgeaction.common.prefs.PrefsStore;

public class MDAppViewHolder extends ListenableViewHolder {

  @BindView(R.id.dragableView)
  View mDragableView;

  @BindView(R.id.imgIcon)
  ImageView mImageIcon;

  @BindView(R.id.tvDesc)
  TextView mTvAppName;

  @BindView(R.id.btnAppRemove)
  public ImageView mBtnAppRemove;

  /**
   * Read once when the holder is built, so App.getInstance() must already return the running
   * instance. Its isShowLabel() is still asked on every bind, so a changed setting shows on the
   * next bind.
   */
  private PrefsStore appSettings = App.getInstance().getPrefsStore();

  public MDAppViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  @Override
  public void releaseResources() {

    // Starts the drag on ACTION_DOWN, passing the touched view as local state and hiding it so
    // only the shadow moves. Returning true consumes the down event; every other action returns
    // false.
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

    mBtnAppRemove.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Forwards only when there is a listener and hasValidPosition() holds. The button's own id
        // lets the listener tell this click apart; the same button shows the edit icon for folders
        // and the remove icon otherwise.
        if (listener != null && hasValidPosition()) {
          listener.onItemClick(getAdapterPosition(), MDAppViewHolder.this, mBtnAppRemove.getId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object data) {
    if (data instanceof AppInfo) {
      AppInfo appInfo = (AppInfo) data;

      // Folders get a fixed folder icon on the tool background, scaled with CENTER_INSIDE so it is
      // never enlarged beyond its own size.
      if (appInfo.isFolder()) {
        mBtnAppRemove.setImageResource(R.drawable.icon_app_edit);
        mImageIcon.setImageResource(R.drawable.icon_other_folder);
        mImageIcon.setBackgroundResource(R.drawable.bg_tool);
        mBtnAppRemove.setVisibility(View.VISIBLE);
        mImageIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mTvAppName.setVisibility(appSettings.isShowLabel() ? View.VISIBLE : View.GONE);
        mTvAppName.setText(appInfo.label);

      } else {
        mBtnAppRemove.setImageResource(R.drawable.icon_app_remove);
        // The background is cleared because a recycled holder may last have shown a folder with
        // bg_tool set.
        mImageIcon.setBackground(null);
        mImageIcon.setImageDrawable(AppInfoHelper.loadAppIcon(appInfo));
        mTvAppName.setText(appInfo.label);
        mImageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mBtnAppRemove.setVisibility(View.VISIBLE);
        mTvAppName.setVisibility(appSettings.isShowLabel() ? View.VISIBLE : View.GONE);
      }

    } else if (data instanceof AppItemEntity) {
      // Activity entries are drawn like apps, but the icon comes from loadActivityIcon; data of
      // any other type leaves the views as they were.
      AppItemEntity appItemEntity = (AppItemEntity) data;
      mBtnAppRemove.setImageResource(R.drawable.icon_app_remove);
      mImageIcon.setBackground(null);
      mImageIcon.setImageDrawable(AppInfoHelper.loadActivityIcon(appItemEntity));
      mTvAppName.setText(appItemEntity.label);
      mImageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
      mBtnAppRemove.setVisibility(View.VISIBLE);
      mTvAppName.setVisibility(appSettings.isShowLabel() ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public void bindExtra(Object extraData) {
    // The tag goes on the same view that startDrag passes as local state, so a drag handler
    // holding that view can read it.
    mDragableView.setTag(extraData);
  }
}

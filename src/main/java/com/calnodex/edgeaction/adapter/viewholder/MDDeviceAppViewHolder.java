/*
 * Shows an installed app in a source list that apps are dragged from. A non-folder AppInfo gets
 * its icon, its label, and label visibility from the show-label preference. A drag starts on long
 * press with insertion turned off. A click on the whole item reports the item id.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.content.ClipData;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.AppInfoHelper;
import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.e.dragdrop.ItemDragListener;
import com.calnodex.edgeaction.adapter.base.ListenableViewHolder;
import com.calnodex.edgeaction.common.prefs.PrefsStore;

public class MDDeviceAppViewHolder extends ListenableViewHolder {

  @BindView(R.id.dragableView)
  View mDragableView;

  @BindView(R.id.imgIcon)
  ImageView mImageIcon;

  @BindView(R.id.tvDesc)
  TextView mTvAppName;
  /**
   * Taken from the App instance when the holder is built; isShowLabel() is asked on every bind.
   */
  private PrefsStore appSettings = App.getInstance().getPrefsStore();

  public MDDeviceAppViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  @Override
  public void releaseResources() {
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

    // Insertion is turned off, as in the other long-press source lists.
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
          // Reports getItemId(), which is -1 (NO_ID) unless the adapter has stable ids.
          listener.onItemClick(getAdapterPosition(), MDDeviceAppViewHolder.this, getItemId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object data) {
    if (data instanceof AppInfo) {
      AppInfo appInfo = (AppInfo) data;
      // Only non-folder apps are drawn; a folder, or data of another type, leaves the views as
      // they are.
      if (!appInfo.isFolder()) {
        mImageIcon.setBackground(null);
        mImageIcon.setImageDrawable(AppInfoHelper.loadAppIcon(appInfo));
        mTvAppName.setText(appInfo.label);
        mTvAppName.setVisibility(appSettings.isShowLabel() ? View.VISIBLE : View.GONE);
      }
    }
  }

  @Override
  public void bindExtra(Object extraData) {
    mDragableView.setTag(extraData);
  }
}

/*
 * Shows one app, activity shortcut or folder as an icon with an optional label, and sends taps and
 * long presses to an item click listener. bindItem branches on the runtime type of the object. An
 * AppInfo is drawn as a folder or as an app icon, an AppItemEntity as an activity icon, and any
 * other object leaves the views unchanged. The label's visibility follows isShowLabel, which is
 * read from the shared PrefsStore on every bind. bindExtra stores the bound object as the drag
 * handle's tag.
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
import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.database.entity.AppItemEntity;
import com.calnodex.edgeaction.data.AppInfoHelper;
import com.calnodex.edgeaction.common.prefs.PrefsStore;

public class FIXAppViewHolder extends SimpleViewHolder {

  @BindView(R.id.dragableView) View mDragableView;
  @BindView(R.id.imgIcon) ImageView mImageIcon;
  @BindView(R.id.tvDesc) TextView mTvAppName;
  /**
   * Taken from the App singleton when the holder is built, so the App instance must exist before
   * any holder is created.
   */
  private final PrefsStore mSettings = App.getInstance().getPrefsStore();

  public FIXAppViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(getAdapterPosition(), FIXAppViewHolder.this, getItemId());
        }
      }
    });

    itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        // The press is reported only when hasValidPosition passes, but it is consumed in both
        // cases.
        if (listener != null && hasValidPosition()) {
          listener.onItemLongClick(getAdapterPosition(), FIXAppViewHolder.this, getItemId());
        }
        // returning true consumes the long press
        return true;
      }
    });
  }

  @Override public void bindItem(Object obj) {
    if (obj instanceof AppInfo) {
      final AppInfo ai = (AppInfo) obj;
      if (!ai.isFolder()) {
        // The background is cleared because a recycled holder may last have shown a folder, which
        // sets bg_tool.
        mImageIcon.setBackground(null);
        mImageIcon.setImageDrawable(AppInfoHelper.loadAppIcon(ai));
        mImageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mTvAppName.setText(ai.label);
        mTvAppName.setVisibility(mSettings.isShowLabel() ? View.VISIBLE : View.GONE);
      } else {
        mImageIcon.setImageResource(R.drawable.icon_other_folder);
        mImageIcon.setBackgroundResource(R.drawable.bg_tool);
        // CENTER_INSIDE never scales the folder glyph up, so it keeps its own size inside the
        // bg_tool background.
        mImageIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mTvAppName.setText(ai.label);
        mTvAppName.setVisibility(mSettings.isShowLabel() ? View.VISIBLE : View.GONE);
      }
    } else if (obj instanceof AppItemEntity) {
      final AppItemEntity ai = (AppItemEntity) obj;
      mImageIcon.setBackground(null);
      mImageIcon.setImageDrawable(AppInfoHelper.loadActivityIcon(ai));
      mImageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
      mTvAppName.setText(ai.label);
      mTvAppName.setVisibility(mSettings.isShowLabel() ? View.VISIBLE : View.GONE);
    }
  }

  @Override public void bindExtra(Object obj) {
    // set tag for mDragableView to obj for drag item
    mDragableView.setTag(obj);
  }

}

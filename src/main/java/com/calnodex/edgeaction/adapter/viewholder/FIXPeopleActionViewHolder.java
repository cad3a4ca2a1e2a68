/*
 * Shows a LinkIcon as an action button with an icon and a title, and picks the row background from
 * the row's place in the list. Each holder keeps its own array of four backgrounds, so the pattern
 * repeats every four rows. Taps reach the listener only when hasValidPosition() is true. bindExtra
 * stores an extra object as the row tag.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.links.LinkIcon;
import com.calnodex.edgeaction.util.AppUtils;

public class FIXPeopleActionViewHolder extends SimpleViewHolder {
  @BindView(R.id.peopleActionLayout) View mRootLayout;
  @BindView(R.id.imgActionIcon) ImageView mImgActionIcon;
  @BindView(R.id.tvActionTitle) TextView mTvActionTitle;

  /**
   * A field initializer builds this array, so the four drawables are fetched before the
   * constructor body binds the views.
   */
  private Drawable[] buttonBackgrounds = new Drawable[] {
      AppUtils.getDrawable2(R.drawable.bg_btn_call),
      AppUtils.getDrawable2(R.drawable.bg_btn_message),
      AppUtils.getDrawable2(R.drawable.bg_btn_email),
      AppUtils.getDrawable2(R.drawable.bg_btn_back)};

  public FIXPeopleActionViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null && hasValidPosition()) {
          listener.onItemClick(getAdapterPosition(), FIXPeopleActionViewHolder.this, getItemId());
        }
      }
    });
  }

  @Override
  public void bindItem(Object item) {
    if (item instanceof LinkIcon) {
      LinkIcon linkIcon = (LinkIcon) item;
      int position = getAdapterPosition();
      // Position modulo the array length cycles the backgrounds: position 5 gives 5 % 4 = 1, the
      // second entry.
      Drawable background = buttonBackgrounds[position % buttonBackgrounds.length];
      mRootLayout.setBackground(background);

      mImgActionIcon.setImageDrawable(linkIcon.getIcon());
      mTvActionTitle.setText(linkIcon.getTitle());
    }
  }

  @Override
  public void bindExtra(Object extra) {
    itemView.setTag(extra);
  }
}

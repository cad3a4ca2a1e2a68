/*
 * Shows a ContactItem as an avatar and a name, and reports both taps and long presses on the row.
 * The avatar is the contact's photo when it has one. Otherwise it is a round drawable with the
 * first letter of the name, in a color taken from that name. Both listeners fire only when a
 * listener is set and hasValidPosition() is true. bindExtra stores an extra object as the row tag.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.database.entity.ContactItem;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ImageLoader;

public class FIXPeopleViewHolder extends SimpleViewHolder {
  @BindView(R.id.imgIcon) public ImageView mImageIcon;
  @BindView(R.id.tvDesc) public TextView mTvName;

  public FIXPeopleViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null && hasValidPosition()) {
          listener.onItemClick(getAdapterPosition(), FIXPeopleViewHolder.this, getItemId());
        }
      }
    });
    itemView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (listener != null && hasValidPosition()) {
          // Even when the guard skips the listener, the return below still consumes the press.
          listener.onItemLongClick(getAdapterPosition(), FIXPeopleViewHolder.this, getItemId());
        }
        // Returning true consumes the long press, so no click follows on release.
        return true;
      }
    });
  }

  @Override
  public void bindItem(Object item) {
    if (item instanceof ContactItem) {
      ContactItem contact = (ContactItem) item;
      // contact photo, or a round letter drawable when there is none
      if (contact.hasPhoto()) {
        ImageLoader.loadUri(App.getContext(), Uri.parse(contact.photoUri) ,mImageIcon);
      } else {
        // An empty or null name falls back to "0". For "Ana" the drawable shows "A", in the color
        // AppUtils.getMaterialColor returns for "Ana".
        String displayName = TextUtils.isEmpty(contact.name) ? "0" : contact.name;
        TextDrawable letterDrawable = TextDrawable.builder()
                .buildRound(displayName.charAt(0) + "",
                        AppUtils.getMaterialColor(displayName));
        mImageIcon.setImageDrawable(letterDrawable);
      }
      // Set after both branches, so photo and letter avatars use the same scale type.
      mImageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);

      // Visibility is set on each bind rather than left to whatever the layout holds.
      mTvName.setVisibility(View.VISIBLE);
      mTvName.setText(contact.name);


    }
  }

  @Override
  public void bindExtra(Object extra) {
    itemView.setTag(extra);
  }
}

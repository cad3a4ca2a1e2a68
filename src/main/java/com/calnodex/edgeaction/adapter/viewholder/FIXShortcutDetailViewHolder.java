/*
 * Displays one ShortcutData as an icon bitmap with its title, and forwards taps on the row to an
 * OnItemClickListener. The constructor binds the views, bindTo attaches the click handler and
 * bindItem fills the views. bindExtra does nothing.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.shortcuts.ShortcutData;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;

public class FIXShortcutDetailViewHolder extends SimpleViewHolder {

    @BindView(R.id.imgIcon)
    ImageView mImageIcon;

    @BindView(R.id.tvDesc)
    TextView mTvAppName;

    public FIXShortcutDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bindTo(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a null listener is filtered here. The position goes through exactly as
                // getAdapterPosition() returns it, and RecyclerView reports NO_POSITION (-1) for a
                // holder that is no longer bound.
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), FIXShortcutDetailViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        // Any object that is not a ShortcutData leaves the old icon and title on screen.
        if (item instanceof ShortcutData) {
            ShortcutData shortcutData = (ShortcutData) item;
            mImageIcon.setImageBitmap(shortcutData.getIcon());
            mTvAppName.setText(shortcutData.getTitle());
        }
    }

    @Override
    public void bindExtra(Object extraData) {

    }
}

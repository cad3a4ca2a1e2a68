/*
 * Shows one ShortcutItem as a drawable icon and a label, and passes taps on the row to an
 * OnItemClickListener. The views are bound once in the constructor; bindTo and bindItem then wire
 * the click handler and content for each use. bindExtra ignores its argument.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.shortcuts.ShortcutItem;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;

public class FIXShortcutViewHolder extends SimpleViewHolder {
    @BindView(R.id.imgIcon)
    ImageView mImageIcon;

    @BindView(R.id.tvDesc)
    TextView mTvAppName;

    public FIXShortcutViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bindTo(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a missing listener stops the call. getAdapterPosition() is forwarded
                // unchecked and can be RecyclerView.NO_POSITION (-1) for a holder that is no
                // longer bound.
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), FIXShortcutViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        // Items that are not ShortcutItem leave the recycled content unchanged.
        if (item instanceof ShortcutItem) {
            ShortcutItem shortcutItem = (ShortcutItem) item;
            mImageIcon.setImageDrawable(shortcutItem.getIcon());
            mTvAppName.setText(shortcutItem.getLabel());
        }
    }

    @Override
    public void bindExtra(Object extraData) {

    }
}

/*
 * Shows one FileBookmark with its icon and title and passes both taps and long presses to the
 * listener. Neither handler checks hasValidPosition, so the listener may receive
 * RecyclerView.NO_POSITION (-1) and must handle it. bindExtra does nothing, so the row view's tag
 * is not set here.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.storage.FileBookmark;

public class FIXFileBookmarkViewHolder extends SimpleViewHolder {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.icon)
    ImageView icon;

    public FIXFileBookmarkViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), FIXFileBookmarkViewHolder.this, getItemId());
                }
            }
        });
        // A long press opens the files panel's menu for this row.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(getAdapterPosition(), FIXFileBookmarkViewHolder.this, getItemId());
                }
                // Returning true consumes the long press, so the click handler above does not also
                // fire when the finger lifts. This holds even when listener is null.
                return true;
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof FileBookmark) {
            FileBookmark bookmark = (FileBookmark) item;
            // Both views are set on every bind, so a recycled row shows only the new bookmark.
            icon.setImageResource(bookmark.getIconRes());
            title.setText(bookmark.getTitle());
        }
    }

    @Override
    public void bindExtra(Object item) {

    }
}

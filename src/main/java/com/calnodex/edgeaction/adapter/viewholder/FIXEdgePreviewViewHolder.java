/*
 * Shows one ColorEntry as a preview row. bindItem loads the entry's image file into the thumbnail
 * through ImageLoader and sets its title. A row click goes to the listener with the adapter
 * position, this holder and the item id. ButterKnife fills the views in the constructor, so they
 * exist before any bind call.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.util.ImageLoader;

public class FIXEdgePreviewViewHolder extends SimpleViewHolder {

    @BindView(R.id.imgThumb)
    ImageView mImgThumb;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    public FIXEdgePreviewViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no hasValidPosition check here, so the listener can receive
                // RecyclerView.NO_POSITION (-1) when the adapter has no position for the row.
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), FIXEdgePreviewViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof ColorEntry) {
            ColorEntry colorEntry = (ColorEntry) item;
            ImageLoader.loadFile(App.getInstance(), colorEntry.getImage(), mImgThumb);
            mTvTitle.setText(colorEntry.getTitle());
        }
    }

    @Override
    public void bindExtra(Object item) {
        // Stores the raw item on the row view, so code that holds only the View can read it back
        // with getTag.
        itemView.setTag(item);
    }
}

/*
 * Shows one color entry as a thumbnail and title and lets it be reordered: a long press passes
 * this holder to the inherited dataSource's onStartDrag. bindItem keeps the bound ColorEntry in
 * edgeInfo and loads its image file into the thumbnail through ImageLoader, using the application
 * context. bindTo, onItemSelected and onItemClear are empty, so taps and selection changes have no
 * effect here.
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
import com.calnodex.edgeaction.adapter.base.DataSourceViewHolder;
import com.calnodex.edgeaction.e.dragdrop.DragStartListener;
import com.calnodex.edgeaction.e.dragdrop.ItemTouchViewHolder;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.util.ImageLoader;

public class SDEdgeInfoViewHolder extends DataSourceViewHolder implements ItemTouchViewHolder {

    @BindView(R.id.imgThumb) ImageView mImgThumb;
    @BindView(R.id.tvTitle) TextView mTvTitle;
    private ColorEntry edgeInfo;

    public SDEdgeInfoViewHolder(View itemView, DragStartListener dragStartListener) {
        super(itemView, dragStartListener);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void releaseResources() {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dataSource.onStartDrag(SDEdgeInfoViewHolder.this);
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the item view may still run.
                return false;
            }
        });
    }

    @Override
    public void onItemSelected() {

    }

    @Override
    public void bindTo(OnItemClickListener listener) {

    }

    @Override
    public void onItemClear() {

    }

    @Override
    public void bindItem(Object item) {
        // Any other item type is ignored, and the holder keeps the previous thumbnail and title.
        if (item instanceof ColorEntry) {
            edgeInfo = (ColorEntry) item;
            ImageLoader.loadFile(App.getContext(), edgeInfo.getImage(), mImgThumb);
            mTvTitle.setText(edgeInfo.getTitle());
        }
    }

    @Override
    public void bindExtra(Object extra) {
        itemView.setTag(extra);
    }
}

/*
 * Shows one quick tool in a settings list. bindItem shows the tool's icon and name, or a blank
 * cell when the tool's data is missing. releaseResources makes the draggable area start a system
 * drag on long press and attaches an ItemDragListener. bindTo sets up no click handling, so taps
 * on this holder are not reported. bindExtra tags the draggable view so the value moves with it
 * during a drag.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.content.ClipData;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.base.ListenableViewHolder;
import com.calnodex.edgeaction.e.dragdrop.ItemDragListener;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.quicktool.QuickTool;

public class MDToolSettingViewHolder extends ListenableViewHolder {

    @BindView(R.id.dragableView) View mDragableView;
    @BindView(R.id.imgIcon) ImageView mImageIcon;
    @BindView(R.id.tvDesc) TextView mTvToolTitle;

    public MDToolSettingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void releaseResources() {
        mDragableView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Passing the view as local state lets the drop side reach it and its tag. The
                // view is then hidden, still holding its layout space, so only the shadow shows.
                v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);
                v.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        ItemDragListener dragListener = new ItemDragListener();
        dragListener.setCanInsert(false);
        mDragableView.setOnDragListener(dragListener);
    }

    @Override
    public void bindTo(OnItemClickListener listener) {
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof QuickTool) {
            final QuickTool data = (QuickTool) item;
            if (!data.isMissingData()) {
                mImageIcon.setImageDrawable(data.getIcon());
                mTvToolTitle.setText(data.getName());
                mTvToolTitle.setVisibility(View.VISIBLE);
            } else {
                // A tool without data blanks the icon and hides the title, and INVISIBLE keeps the
                // cell's size unchanged.
                mImageIcon.setImageDrawable(null);
                mTvToolTitle.setVisibility(View.INVISIBLE);

            }
        }
    }

    @Override
    public void bindExtra(Object o) {
        mDragableView.setTag(o);
    }
}

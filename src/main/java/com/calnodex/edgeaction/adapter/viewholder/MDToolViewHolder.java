/*
 * Shows one quick tool with a remove button in an editable list. Unlike the long-press holders,
 * releaseResources starts a system drag as soon as the draggable area is touched, and its
 * ItemDragListener gets no setCanInsert(false) call. bindTo reports only presses of the remove
 * button. bindItem shows icon, name and button for a tool with data and hides all three for one
 * without. bindExtra tags the draggable view so the value moves with it.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.content.ClipData;
import android.view.MotionEvent;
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

public class MDToolViewHolder extends ListenableViewHolder {

    @BindView(R.id.dragableView) View mDragableView;
    @BindView(R.id.btnAppRemove) public View mBtnRemove;
    @BindView(R.id.imgIcon) ImageView mImageIcon;
    @BindView(R.id.tvDesc) TextView mTvToolTitle;

    public MDToolViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void releaseResources() {
        mDragableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN starts the drag, so one touch is enough and later events in the
                // same gesture do not start another. Returning true consumes the down event, so
                // the rest of the gesture comes back to this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);
                    v.setVisibility(View.INVISIBLE);
                    return true;
                }
                return false;
            }
        });
        mDragableView.setOnDragListener(new ItemDragListener());
    }

    @Override
    public void bindTo(final OnItemClickListener listener) {
        mBtnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A remove click is passed on only when the holder has a position; the remove
                // button's view id goes in as the third argument.
                if (listener != null && hasValidPosition()) {
                    listener.onItemClick(getAdapterPosition(), MDToolViewHolder.this, mBtnRemove.getId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof QuickTool) {
            final QuickTool data = (QuickTool) item;
            if (!data.isMissingData()) {
                mImageIcon.setImageDrawable(data.getIcon());
                mTvToolTitle.setText(data.getName());
                mBtnRemove.setVisibility(View.VISIBLE);
                mTvToolTitle.setVisibility(View.VISIBLE);
            } else {
                mImageIcon.setImageDrawable(null);
                // With the button invisible, it cannot be clicked, so a tool without data cannot
                // be removed.
                mBtnRemove.setVisibility(View.INVISIBLE);
                mTvToolTitle.setVisibility(View.INVISIBLE);

            }
        }
    }

    @Override
    public void bindExtra(Object o) {
        mDragableView.setTag(o);
    }
}

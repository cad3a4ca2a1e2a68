/*
 * Shows one shortcut slot: bindItem fills the icon and label from a ShortcutData, or shows an
 * add-app placeholder when the slot is empty. A tap anywhere on the row goes to the
 * OnItemClickListener given to bindTo. releaseResources makes the draggable area start a system
 * drag on long press and attaches an ItemDragListener. bindExtra tags that area, so the value
 * moves with the dragged view.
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
import com.calnodex.edgeaction.shortcuts.ShortcutData;

public class MDShortcutViewHolder extends ListenableViewHolder {

    @BindView(R.id.dragableView) View mDragableView;
    @BindView(R.id.icShortcut) ImageView mIcShortcut;
    @BindView(R.id.labelShortcut) TextView mLabelShortcut;
    @BindView(R.id.btnRemove) View mBtnRemove;

    public MDShortcutViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void releaseResources() {
        mDragableView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The view itself is passed as the drag's local state, so the drop side can get
                // it, and its tag, back from the drag event.
                v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);
                // Hiding the source leaves only the drag shadow visible, and INVISIBLE keeps the
                // view's slot in the layout.
                v.setVisibility(View.INVISIBLE);
                return false;
            }
        });
        ItemDragListener dragListener = new ItemDragListener();
        dragListener.setCanInsert(false);
        mDragableView.setOnDragListener(dragListener);
    }

    @Override
    public void bindTo(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row is bound, and no
                    // position check is made here, unlike the remove tap in MDToolViewHolder.
                    listener.onItemClick(getAdapterPosition(), MDShortcutViewHolder.this, MDShortcutViewHolder.this.getItemId());
                }
            }
        });
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof ShortcutData) {
            ShortcutData data = (ShortcutData) item;
            if (data.isEmpty()) {
                // Clearing the image stops a bitmap from an earlier shortcut drawing over the
                // add-app background.
                mIcShortcut.setImageDrawable(null);
                mIcShortcut.setBackgroundResource(R.drawable.bg_add_app);
                mBtnRemove.setVisibility(View.INVISIBLE);
                mLabelShortcut.setVisibility(View.INVISIBLE);
            } else {
                mBtnRemove.setVisibility(View.VISIBLE);
                mLabelShortcut.setVisibility(View.VISIBLE);
                // Clearing the background removes any add-app placeholder left on a reused holder
                // that last showed an empty slot.
                mIcShortcut.setBackground(null);
                mIcShortcut.setImageBitmap(data.getIcon());
                mLabelShortcut.setText(data.getTitle());
            }
        }
    }

    @Override
    public void bindExtra(Object o) {
        mDragableView.setTag(o);
    }
}

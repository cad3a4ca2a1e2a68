/*
 * Drives ItemTouchHelper for a RecyclerView: it picks the drag and swipe directions each layout
 * allows, forwards moves and swipe dismissals to an ItemTouchAdapter by adapter position, and
 * fades rows while they are swiped. Holders that implement ItemTouchViewHolder are told when a
 * gesture makes them active and when it ends, and clearView restores the alpha lowered during a
 * swipe. The swipe and long-press flags start true and nothing shown changes them.
 */
package com.calnodex.edgeaction.e.dragdrop;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.util.Logger;

public class SwipeDragCallback extends ItemTouchHelper.Callback {
    /**
     * Receives each accepted move and each swipe dismissal.
     */
    private final ItemTouchAdapter adapterListener;
    private boolean swipeEnabled = true;
    private boolean longPressDragEnabled = true;

    public SwipeDragCallback(final ItemTouchAdapter adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void onChildDraw(final Canvas canvas, final RecyclerView recyclerView,
                  final RecyclerView.ViewHolder viewHolder, final float dX, final float dY,
                  final int actionState, final boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = 1f - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                final ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        // The superclass is called for every state, including idle, where the end of the gesture
        // is handled in clearView.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Alpha is reset because onChildDraw lowered it during a swipe; without this a row swiped
        // back would stay faded.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof ItemTouchViewHolder) {
            final ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The dismissed item is identified by the holder position from getAdapterPosition().
        adapterListener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder source,
                     final RecyclerView.ViewHolder target) {
        // Refuse moves between holders of different kinds
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The boolean from onItemMove is not checked; returning true tells ItemTouchHelper the
        // move took place.
        adapterListener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        Logger.logInfo("Swap " + source.getAdapterPosition() + " to " + target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // In a grid the drag flags are the literal 15 and the swipe flags are 0, so grid items
            // can be dragged but never swiped.
            final int gridFlags = ItemTouchHelper.Callback.makeMovementFlags(15, 0);
            return gridFlags;
        } else {
            final int flags;
            int dragFlags;
            // Set movement flags based on the layout manager
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            flags = ItemTouchHelper.Callback.makeMovementFlags(dragFlags, ItemTouchHelper.START | ItemTouchHelper.END);
            return flags;
        }
    }
}

package com.calnodex.edgeaction.e.dragdrop;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.util.Logger;

/**
 * Forwards ItemTouchHelper moves and swipes to an ItemTouchAdapter and manages the dragged view's
 * alpha and selection state.
 */
public class SwipeDragCallback extends ItemTouchHelper.Callback {
    private final ItemTouchAdapter adapterListener;
    private boolean swipeEnabled = true;
    private boolean longPressDragEnabled = true;

    public SwipeDragCallback(final ItemTouchAdapter adapterListener) {
        this.adapterListener = adapterListener;
    }

    @Override
    public void a(final Canvas canvas, final RecyclerView recyclerView,
                  final RecyclerView.ViewHolder viewHolder, final float dX, final float dY,
                  final int actionState, final boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            final float alpha = 1f - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drags go to the default drawing, which translates the view without fading it.
            super.a(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void a(final RecyclerView.ViewHolder viewHolder, final int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                final ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }
        // The default handler runs for every state, including idle.
        super.a(viewHolder, actionState);
    }

    @Override
    public void a(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        super.a(recyclerView, viewHolder);
        // The alpha is reset because a cancelled swipe would otherwise leave the recycled view
        // faded.
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof ItemTouchViewHolder) {
            final ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

    @Override
    public void b(final RecyclerView.ViewHolder viewHolder, final int i) {
        // The dismissed item is identified by the holder position from h().
        adapterListener.onItemDismiss(viewHolder.h());
    }

    @Override
    public boolean b() {
        return longPressDragEnabled;
    }

    @Override
    public boolean b(final RecyclerView recyclerView, final RecyclerView.ViewHolder source,
                     final RecyclerView.ViewHolder target) {
        // Refuse moves between holders of different kinds
        if (source.j() != target.j()) {
            return false;
        }
        // The return value of onItemMove is ignored, so every move between holders of the same
        // type counts as accepted.
        adapterListener.onItemMove(source.h(), target.h());
        Logger.logInfo("Swap " + source.h() + " to " + target.h());
        return true;
    }

    @Override
    public boolean c() {
        return swipeEnabled;
    }

    @Override
    public int c(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // A value of 15 is UP|DOWN|LEFT|RIGHT, so a grid can drag in all four directions and
            // cannot swipe.
            final int gridFlags = ItemTouchHelper.Callback.d(15, 0);
            return gridFlags;
        } else {
            final int flags;
            int dragFlags;
            // Set movement flags based on the layout manager
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).H() == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // Lists can always be swiped sideways, whatever their orientation.
            flags = ItemTouchHelper.Callback.d(dragFlags, ItemTouchHelper.START | ItemTouchHelper.END);
            return flags;
        }
    }
}

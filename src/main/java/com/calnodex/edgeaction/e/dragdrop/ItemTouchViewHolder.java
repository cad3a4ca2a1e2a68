package com.calnodex.edgeaction.e.dragdrop;

/**
 * Lets a ViewHolder show and clear its own highlight while SwipeDragCallback moves or swipes it.
 */
public interface ItemTouchViewHolder {

    /**
     * Called when the {@link ItemTouchHelper} first registers an item as being moved or swiped.
     * Implementations should update the item view to indicate it's active state.
     */
    void onItemSelected();


    /**
     * Called when the {@link ItemTouchHelper} has completed the move or swipe, and the active item
     * state should be cleared.
     */
    void onItemClear();
}

package com.calnodex.edgeaction.e.dragdrop;

/**
 * Contract defining behaviours expected from an Adapter that is to be used with
 * {@link SwipeDragCallback}
 */
public interface ItemTouchAdapter {

    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and <strong>not</strong> at the end of a "drop" event.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item has been dismissed by a swipe.
     */
    void onItemDismiss(int position);
}

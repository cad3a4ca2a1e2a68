/*
 * Handles platform drag-and-drop drops onto list item views and moves data between RecyclerView
 * adapters. On a drop onto a view with the draggable id, it copies the item lists of the target's
 * RecyclerView and of the dragged view's parent. It then swaps entries within one list, or inserts
 * into or replaces in the other list, and pushes the copies back through setItems. The dropHandled
 * flag is reset when a drag starts and set on drop, and canInsert decides whether transfers
 * between different lists happen.
 */
package com.calnodex.edgeaction.e.dragdrop;

import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemDragListener implements View.OnDragListener {

    /**
     * Reset at each ACTION_DRAG_STARTED and set at ACTION_DROP; while false, each event handled
     * here makes the dragged view visible again.
     */
    private boolean dropHandled = false;
    private boolean canInsert = true;
    private boolean removeFromSource = false;

    /**
     * When false, drops onto a different list are ignored, while swaps within the same list still
     * happen.
     */
    public void setCanInsert(boolean canInsert) {
        this.canInsert = canInsert;
    }

    @Override
    public boolean onDrag(final View dragTarget, DragEvent dragEvent) {

        if (dragEvent.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            dropHandled = false;
        }

        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            // Once set, this flag stays true until the next drag starts, so the visibility
            // restore below runs only until the drop of the current drag.
            dropHandled = true;
            View dragged = (View) dragEvent.getLocalState();

            // Only drops onto views with the draggable id are handled; the target's parent is cast
            // to RecyclerView and its adapter to BaseListAdapter.
            if (dragTarget.getId() == R.id.dragableView) {
                RecyclerView target = (RecyclerView) dragTarget.getParent();
                if (target != null) {
                    BaseListAdapter targetAdapter = (BaseListAdapter) target.getAdapter();
                    // Works on a copy, so the adapter's own list changes only through setItems.
                    List targetList = new ArrayList<>();
                    targetList.addAll(targetAdapter.getItems());
                    // This is -1 when the target view has no adapter position, which sends the
                    // insert branch to append instead of replace.
                    int targetIndex = target.getChildAdapterPosition(dragTarget);
                    if (dragged != null) {
                        RecyclerView owner = (RecyclerView) dragged.getParent();
                        if (owner != null) {
                            BaseListAdapter ownerAdapter = (BaseListAdapter) owner.getAdapter();
                            List ownerList = new ArrayList<>();
                            ownerList.addAll(ownerAdapter.getItems());
                            // The item carried to another list is the dragged view's tag, not an
                            // entry read from the owner's adapter.
                            Object data = dragged.getTag();
                            int ownerIndex = owner.getChildAdapterPosition(dragged);

                            if (owner == target) {
                                // Both positions must be in range; e.g. dragging position 0 onto
                                // position 3 of a five-item list swaps those two entries, and any
                                // out-of-range position leaves the list unchanged.
                                if (targetIndex >= 0 && targetIndex < ownerList.size()
                                        && ownerIndex >= 0 && ownerIndex < ownerList.size()) {
                                    Collections.swap(ownerList, ownerIndex, targetIndex);
                                    // The footer, if present, is told of the move before the
                                    // reordered list is set.
                                    if (ownerAdapter.getFooter() != null) {
                                        ownerAdapter.getFooter().onItemMoved(ownerAdapter, ownerIndex, targetIndex);
                                    }
                                    ownerAdapter.setItems(ownerList);
                                }
                            } else if (canInsert) {
                                if (removeFromSource) {
                                    ownerList.remove(ownerIndex);
                                    ownerAdapter.setItems(ownerList);
                                }

                                // A valid target position replaces the item there, e.g. index 2 of
                                // [a, b, c] becomes the dragged tag and the size stays 3;
                                // otherwise the tag is appended.
                                if (targetIndex >= 0) {
                                    targetList.set(targetIndex, data);
                                    targetAdapter.setItems(targetList);
                                } else {
                                    targetList.add(data);
                                    targetAdapter.setItems(targetList);
                                }
                            }
                        }
                    }
                }
            }
        }

        // For any event before a drop in the current drag, the dragged view is shown again.
        if (!dropHandled && dragEvent.getLocalState() != null) {
            ((View) dragEvent.getLocalState()).setVisibility(View.VISIBLE);
        }
        // Returning true for every event keeps this listener receiving the rest of the drag's
        // events.
        return true;
    }
}

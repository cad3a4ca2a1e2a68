/*
 * Feeds a RecyclerView from a private copy of a list in which every row uses the one view type
 * given at construction, and lets rows be reordered or removed through the ItemTouchAdapter
 * callbacks. setItems refreshes the copy with a DiffUtil result when ActionFactory supplies a
 * callback for the view type, and with a full refresh otherwise. onItemMove and onItemDismiss
 * change the list before notifying, so the counts RecyclerView reads match the change. Each holder
 * is built with the drag listener so a row can start a drag.
 */
package com.calnodex.edgeaction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.base.BaseViewHolder;
import com.calnodex.edgeaction.adapter.base.GridAdapter;
import com.calnodex.edgeaction.adapter.base.RecyclableViewHolder;
import com.calnodex.edgeaction.diff.BaseDiffCallback;
import com.calnodex.edgeaction.e.dragdrop.DragStartListener;
import com.calnodex.edgeaction.e.dragdrop.ItemTouchAdapter;
import com.calnodex.edgeaction.factory.ActionFactory;
import com.calnodex.edgeaction.factory.ViewHolderFactory;
import com.calnodex.edgeaction.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DraggableItemAdapter extends GridAdapter implements
        ItemTouchAdapter {

    private int viewType;
    private DragStartListener dragCallback;
    /**
     * Filled by copying in the constructor and setItems, so later changes to the caller's list are
     * not shown until setItems is called.
     */
    private List<Object> items = new ArrayList<>();

    public DraggableItemAdapter(List items, int viewType, DragStartListener dragCallback) {
        this.items.addAll(items);
        this.viewType = viewType;
        this.dragCallback = dragCallback;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void setItems(List list) {
        DiffUtil.DiffResult result = null;

        BaseDiffCallback callback = ActionFactory.createAction(viewType, items, list);
        if (callback == null) {
            // No diff callback for this view type: replace the whole list
            if (list != items) {
                items.clear();
                items.addAll(list);
            }
            notifyDataSetChanged();
        } else {
            // The diff is computed while items still holds the old contents; the callback was
            // handed items itself, so clearing first would make it compare the new list with
            // itself.
            result = DiffUtil.calculateDiff(callback);
            if (list != items) {
                items.clear();
                items.addAll(list);
            }
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves the item one slot at a time so the rows in between shift by one: with [a,b,c,d]
        // and a move from 1 to 3, swaps (1,2) then (2,3) give [a,c,d,b].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        Logger.logInfo("Move from " + fromPosition + " to " + toPosition);
        notifyItemMoved(fromPosition, toPosition);
        // Returning true reports the move as accepted.
        return true;
    }

    @Override
    public RecyclableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId = ViewHolderFactory.getLayoutResId(viewType);

        RecyclableViewHolder holder;
        // -1 means the factory has no layout for this type, and the method then returns null.
        if (resId != -1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(resId, parent, false);
            holder = ViewHolderFactory.createDragViewHolder(viewType, view, dragCallback);
            holder.bindTo(listener);
            holder.releaseResources();
        } else {
            holder = null;
        }
        return holder;
    }

    @Override
    public void onItemDismiss(int position) {
        // The item is removed before notifying so getItemCount already reflects the removal.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder _holder = (BaseViewHolder) holder;
        Object item = items.get(position);
        _holder.bindExtra(item);
        _holder.bindItem(item);
    }


    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public List<Object> getItems() {
        return items;
    }
}

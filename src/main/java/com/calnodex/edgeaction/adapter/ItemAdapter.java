/*
 * Shows a private copy of a list in a RecyclerView, with one view type for every row. setItems
 * replaces the copy and uses a DiffUtil result when ActionFactory gives a callback for the type,
 * or a full refresh otherwise. There is no move or dismiss handling. Holders come from the
 * factory's multi-drag builder and are bound to the shared click listener when created.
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
import com.calnodex.edgeaction.factory.ActionFactory;
import com.calnodex.edgeaction.factory.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends GridAdapter{

    private int viewType;
    /**
     * Only the constructor and setItems fill this copy; the caller's list is never held.
     */
    private List<Object> items = new ArrayList<>();

    public ItemAdapter(List<Object> items, int viewType) {
        this.items.addAll(items);
        this.viewType = viewType;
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
            // Computed before the copy is overwritten, because the callback was given items itself
            // and needs the old contents.
            result = DiffUtil.calculateDiff(callback);
            if (list != items) {
                items.clear();
                items.addAll(list);
            }
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public RecyclableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId = ViewHolderFactory.getLayoutResId(viewType);

        RecyclableViewHolder holder;
        // -1 means no layout exists for the type, and null is returned.
        if (resId != -1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(resId, parent, false);
            holder = ViewHolderFactory.createMultiDragViewHolder(viewType, view);
            holder.bindTo(listener);
            holder.releaseResources();
        } else {
            holder = null;
        }
        return holder;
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

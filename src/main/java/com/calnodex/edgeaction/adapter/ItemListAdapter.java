/*
 * Binds a caller-supplied list to a RecyclerView with one view type for all rows, holding the list
 * itself rather than a copy. setItems either diffs against the old list and adopts the new list
 * object, or refills the held list and refreshes everything when ActionFactory has no callback.
 * Binds that carry payloads are routed to a partial bind on the holder, and others take the full
 * bind.
 */
package com.calnodex.edgeaction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.base.BaseViewHolder;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.adapter.base.StackAdapter;
import com.calnodex.edgeaction.diff.BaseDiffCallback;
import com.calnodex.edgeaction.factory.ActionFactory;
import com.calnodex.edgeaction.factory.ViewHolderFactory;

import java.util.List;

public class ItemListAdapter extends StackAdapter {

    private int viewType;
    private List items;

    public ItemListAdapter(List items, int viewType) {
        // Keeps the caller's list itself, so changes the caller makes later are seen here without
        // any notify.
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full bind, which is handed to the base class.
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        BaseViewHolder _holder = (BaseViewHolder) holder;
        Object item = items.get(position);
        _holder.bindExtra(item);
        // With payloads, only the parts named in them are rebound.
        _holder.bindPayloads(item, payloads);
    }

    @Override
    public void setItems(List list) {
        DiffUtil.DiffResult result = null;

        BaseDiffCallback callback = ActionFactory.createAction(viewType, items, list);
        if (callback == null) {
            // No diff callback for this view type: replace the whole list
            if (list != items) {
                // This refills the held list in place, so the list passed at construction is
                // changed as well.
                items.clear();
                items.addAll(list);
            }
            notifyDataSetChanged();
        } else {
            result = DiffUtil.calculateDiff(callback);
            // After the diff is taken against the old list, the new list object itself becomes the
            // adapter's data.
            items = list;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId = ViewHolderFactory.getLayoutResId(viewType);

        SimpleViewHolder holder;
        if (resId != -1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(resId, parent, false);
            // Fixed-type holders get the click listener but, unlike the grid adapters, no
            // releaseResources call.
            holder = ViewHolderFactory.createFixViewHolder(viewType, view);
            holder.bindTo(listener);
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

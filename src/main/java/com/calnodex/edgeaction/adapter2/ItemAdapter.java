/*
 * A RecyclerView adapter for one row type per instance, with an optional single selection.
 * setItems replaces the backing list, using a DiffUtil callback from ActionFactory when one exists
 * for the view type. onCreateViewHolder inflates the layout, builds the holder through
 * ViewHolderFactory and attaches the click listener, and onBindViewHolder hands each item to the
 * holder's bind. Holders reach the adapter through a weak reference to read and write
 * selectedPosition, which is -1 when nothing is selected; select refreshes the old row and lets
 * binding clear it.
 */
package com.calnodex.edgeaction.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.StackAdapter;
import com.calnodex.edgeaction.diff.BaseDiffCallback;
import com.calnodex.edgeaction.factory.ActionFactory;
import com.calnodex.edgeaction.factory.ViewHolderFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends StackAdapter {

    private List<Object> items = new ArrayList<>();
    private int viewType;
    /**
     * Adapter position of the selected row, or -1 for none; it is changed only by
     * BaseViewHolder.select.
     */
    private int selectedPosition;
    private boolean selectable;

    public ItemAdapter(int viewType) {
        this.viewType = viewType;
        this.selectedPosition = -1;
        this.selectable = false;
    }

    public ItemAdapter(int viewType, boolean selectable) {
        this.viewType = viewType;
        this.selectedPosition = -1;
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void setItems(List items) {
        BaseDiffCallback baseDiffCallback = ActionFactory.createAction(viewType, this.items, items);
        if (baseDiffCallback == null) {
            // No diff callback for this view type: refresh everything
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        } else {
            // The diff is calculated while this.items still holds the old contents, before the
            // list is cleared and refilled, and updates are dispatched only after the new contents
            // are in place.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(baseDiffCallback);
            this.items.clear();
            this.items.addAll(items);
            result.dispatchUpdatesTo(this);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = ViewHolderFactory.getLayoutResId(viewType);

        if (layoutResId != -1) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutResId, parent, false);
            BaseViewHolder baseViewHolder = ViewHolderFactory.createBindingHolder(this, viewType, binding.getRoot(), binding);
            // The listener is attached once at creation, so a recycled holder keeps the listener
            // that was set when it was created.
            baseViewHolder.setClickListener(listener);
            return baseViewHolder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.bind(items.get(position), position);
        if (selectable) {
            // A row shows as selected only when its getAdapterPosition() equals the stored
            // selectedPosition, so a rebind after a list change can move the highlight to another
            // item.
            baseViewHolder.onSelectionChanged(selectedPosition == baseViewHolder.getAdapterPosition());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, the one given to the constructor.
        return viewType;
    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * Weak, so a holder does not keep its adapter alive.
         */
        WeakReference<ItemAdapter> adapterRef;

        public BaseViewHolder(ItemAdapter adapter, View itemView, ViewDataBinding binding) {
            super(itemView);
            adapterRef = new WeakReference<>(adapter);
        }

        public int getSelectedPosition() {
            return adapterRef.get().selectedPosition;
        }

        public boolean isSelectable() {
            return adapterRef.get().selectable;
        }

        public abstract void setClickListener(OnItemClickListener listener);

        public abstract void bind(Object t, int position);

        protected void onSelectionChanged(boolean selected) {}

        // Refreshes the previously selected item before storing the new selection
        public void select(int position) {
            // The old row is passed to notifyItemChanged() before the new position is stored, so that row rebinds
            // with onSelectionChanged(false).
            if (getSelectedPosition() != -1) {
                adapterRef.get().notifyItemChanged(getSelectedPosition());
            }
            // Example: with row 2 selected, tapping row 5 queues a rebind of row 2, stores 5 and
            // checks row 5 at once; row 2 then binds with 2 != 5 and unchecks.
            adapterRef.get().selectedPosition = position;
            onSelectionChanged(true);
        }
    }
}

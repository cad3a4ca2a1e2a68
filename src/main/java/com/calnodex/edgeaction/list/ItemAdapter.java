/*
 * RecyclerView adapter over Differentiable items. Each item's view type picks a holder from
 * ViewHolderFactory: 1 for app, 2 for palette, and anything else for the default holder. Every new
 * holder receives the same click listener. setItems swaps the list through DiffUtil, so only
 * changed rows update.
 */
package com.calnodex.edgeaction.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

	private List<Differentiable> items;
	private ItemClickListener listener;

	public ItemAdapter( List<Differentiable> items) {
		this.items = items;
	}

	public ItemAdapter( List<Differentiable> items, ItemClickListener listener) {
		this.items = items;
		// With the one-argument constructor the listener stays null, and holders receive that null
		// in bindListener.
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder( ItemViewHolder holder, int position) {
		holder.bind(items.get(position));
	}

	public void setItems( List<Differentiable> items) {
		ItemDiffCallback callback = new ItemDiffCallback<Differentiable>(this.items, items);
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
		// The list must be swapped before dispatchUpdatesTo, because the resulting notify calls
		// can bind rows that read the new list.
		this.items = items;
		diffResult.dispatchUpdatesTo(this);
	}

	@Override
	public ItemViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
		ItemViewHolder holder = ViewHolderFactory.create(viewType, parent);
		holder.bindListener(listener);
		return holder;
	}

	@Override
	public int getItemViewType( int position) {
		return items.get(position).getViewType();
	}
}

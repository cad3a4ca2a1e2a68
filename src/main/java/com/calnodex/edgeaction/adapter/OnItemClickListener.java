package com.calnodex.edgeaction.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives taps and long presses on a list row, with its position, holder and id.
 */
public interface OnItemClickListener {
	void onItemClick(int position, RecyclerView.ViewHolder holder, long id);

	void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id);
}

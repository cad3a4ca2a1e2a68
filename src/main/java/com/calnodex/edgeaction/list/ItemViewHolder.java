/*
 * Base holder for ItemAdapter rows. bindListener runs once, when the holder is created, and bind
 * runs each time a position is bound to it.
 */
package com.calnodex.edgeaction.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
	public ItemViewHolder( View itemView) {
		super(itemView);
	}
	public abstract void bindListener( ItemClickListener listener);
	public abstract void bind( Differentiable item);
}

package com.calnodex.edgeaction.adapter;

import com.calnodex.edgeaction.adapter.base.BaseListAdapter;

/**
 * Reports that a row in the given adapter moved between two positions.
 */
public interface OnItemDropListener {
	void onItemMoved(BaseListAdapter adapter, int oldPosition, int newPosition);
}

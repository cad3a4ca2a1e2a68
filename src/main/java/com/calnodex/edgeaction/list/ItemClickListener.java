/*
 * Click callback that ItemAdapter passes to every view holder it creates.
 */
package com.calnodex.edgeaction.list;

import android.view.View;

public class ItemClickListener {
	public void onItemClick( int position, View view, ItemViewHolder item) {
		throw null;
	}
}

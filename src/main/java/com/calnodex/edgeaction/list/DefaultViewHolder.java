/*
 * Passes the row view to ItemViewHolder and leaves both binding hooks empty, so no listener and no
 * item data is attached to the row.
 */
package com.calnodex.edgeaction.list;

import android.view.View;

/**
 * Holder for view types without their own holder: shows its layout and binds nothing.
 */
public class DefaultViewHolder extends ItemViewHolder {
	public DefaultViewHolder( View itemView) {
		super(itemView);
	}

	@Override
	public void bindListener( ItemClickListener listener) {
	}

	@Override
	public void bind( Differentiable item) {
	}
}

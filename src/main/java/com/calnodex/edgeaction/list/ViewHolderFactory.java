package com.calnodex.edgeaction.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.ui.lighting.holder.AppViewHolder;
import com.calnodex.edgeaction.ui.lighting.holder.PaletteViewHolder;

/**
 * Builds holders by view type; layout choice and holder class must stay in step.
 */
public class ViewHolderFactory {

	// view types: 1 = app, 2 = palette, anything else uses the default holder
	private static int getLayoutRes( int viewType) {
		switch (viewType) {
			case 1:
				return R.layout.item_lighting_app;

			case 2:
				return R.layout.item_lighting_palette;
		}
		// Any other type gets layout id 0 here; create() then uses a plain view instead of inflating.
		return 0;
	}

	public static ItemViewHolder create( int viewType, ViewGroup container) {
		LayoutInflater inflater = LayoutInflater.from(container.getContext());
		int layoutRes = getLayoutRes(viewType);
		View view = layoutRes != 0 ? inflater.inflate(layoutRes, container, false) : new View(container.getContext());

		switch (viewType) {
			// default falls through to case 0, so unknown types get a DefaultViewHolder.
			default:
			case 0:
				return new DefaultViewHolder(view);

			case 1:
				return new AppViewHolder(view);

			case 2:
				return new PaletteViewHolder(view);

		}
	}

}

/*
 * Binds a palette LightingItem: the swatch background takes the item's colour, and the tick shows
 * only when the item is checked.
 */
package com.calnodex.edgeaction.ui.lighting.holder;

import android.view.View;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.list.Differentiable;
import com.calnodex.edgeaction.list.ItemClickListener;
import com.calnodex.edgeaction.list.ItemViewHolder;
import com.calnodex.edgeaction.ui.lighting.LightingItem;

/**
 * Colour swatch of the lighting palette; the chosen colour shows a tick.
 */
public class PaletteViewHolder extends ItemViewHolder {
    private final View colorView;
    private final View checkedView;

    public PaletteViewHolder(View itemView) {
        super(itemView);
        colorView = itemView.findViewById(R.id.colorView);
        checkedView = itemView.findViewById(R.id.imgChecked);
    }

    @Override
    public void bindListener(final ItemClickListener listener) {
        // The position is read when the click happens, so it follows later changes to the list.
        itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), v, this));
    }

    @Override
    public void bind(Differentiable item) {
        LightingItem palette = (LightingItem) item;
        colorView.setBackgroundColor(palette.color);
        // INVISIBLE rather than GONE keeps the tick's space in the layout whether or not it shows.
        checkedView.setVisibility(palette.checked ? View.VISIBLE : View.INVISIBLE);
    }
}

/*
 * Binds a LightingItem app row, putting its icon, label and checked state into views looked up
 * once in the constructor. A click anywhere on the row goes to the adapter's listener along with
 * the current adapter position.
 */
package com.calnodex.edgeaction.ui.lighting.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.list.Differentiable;
import com.calnodex.edgeaction.list.ItemClickListener;
import com.calnodex.edgeaction.list.ItemViewHolder;
import com.calnodex.edgeaction.ui.lighting.LightingItem;

/**
 * App row of the lighting app list: icon, name and whether its notifications light the edge.
 */
public class AppViewHolder extends ItemViewHolder {
    private final ImageView iconView;
    private final TextView labelView;
    private final CheckBox checkBox;

    public AppViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.imgIcon);
        labelView = itemView.findViewById(R.id.tvDesc);
        checkBox = itemView.findViewById(R.id.cbLighting);
    }

    @Override
    public void bindListener(final ItemClickListener listener) {
        // The position is read at click time rather than bind time, so it stays correct after rows
        // above are inserted or removed.
        itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), v, this));
    }

    @Override
    public void bind(Differentiable item) {
        LightingItem app = (LightingItem) item;
        iconView.setImageDrawable(app.icon);
        labelView.setText(app.label);
        // setChecked only mirrors the item's flag; the stored choice changes through the row click
        // listener.
        checkBox.setChecked(app.checked);
    }
}

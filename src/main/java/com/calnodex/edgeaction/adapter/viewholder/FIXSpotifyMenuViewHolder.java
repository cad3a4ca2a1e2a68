/*
 * Shows one menu entry as an icon and a title. bindData fills them from a MenuEntry after
 * ButterKnife has bound both views in the constructor. Clicks go through a
 * SpotifyMenuClickListener built from this holder and the given listener.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.base.ItemClickListener;
import com.calnodex.edgeaction.base.adapter.BaseViewHolder;
import com.calnodex.edgeaction.model.menu.MenuEntry;

public class FIXSpotifyMenuViewHolder extends BaseViewHolder {
    /**
     * Package-private so the binding class can write it; null until the bind call in the
     * constructor.
     */
    ImageView mMenuIcon;
    TextView mMenuTitle;

    public FIXSpotifyMenuViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setItemClickListener(final ItemClickListener listener) {
        this.itemView.setOnClickListener(new SpotifyMenuClickListener(this, listener));
    }

    @Override
    public void bindData(Object object) {
        if (object instanceof MenuEntry) {
            MenuEntry r = (MenuEntry) object;
            // The value from getIconRes is used as a drawable resource id.
            this.mMenuIcon.setImageResource(r.getIconRes());
            this.mMenuTitle.setText(r.getTitle());
        }
    }

    @Override
    public void updateData(Object object) {

    }
}

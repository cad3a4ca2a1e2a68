/*
 * Shows one ColorEntry as a row that can be switched on and can be locked behind a purchase
 * screen. bindItem draws the whole row and keeps the entry in the item field. bindPayloads applies
 * partial updates from a Bundle and also refreshes that field. The click handlers set in bindTo
 * read the field at click time. Locked entries show a lock icon and a "Premium" label, and tapping
 * them opens ShoppingScene instead of notifying the listener.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.ui.shopping.ShoppingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ImageLoader;

import java.util.List;

public class FIXEdgeViewHolder extends SimpleViewHolder {

    @BindView(R.id.cboEdge)
    ImageView mCheckBox;

    @BindView(R.id.imgThumb)
    ImageView mImgThumb;

    @BindView(R.id.tvEdit)
    public TextView mTvEdit;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * Holds the last entry passed to bindItem or bindPayloads. The click handlers read it, so one
     * of those calls must run before the first click.
     */
    private ColorEntry item;

    public FIXEdgeViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindTo(OnItemClickListener listener) {
        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A locked entry ignores taps on the label itself; the row click handler below
                // deals with it.
                if (!item.unlocked) {
                    return;
                }

                if (listener != null && hasValidPosition()) {
                    // The id argument is the label view's id, not the item id, so the listener can
                    // tell a label tap from a row tap at the same position.
                    listener.onItemClick(getAdapterPosition(), FIXEdgeViewHolder.this,
                            mTvEdit.getId());
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.unlocked) {
                    if (listener != null && hasValidPosition()) {
                        listener.onItemClick(getAdapterPosition(), FIXEdgeViewHolder.this,
                                getItemId());
                    }
                } else {
                    itemView.getContext().startActivity(
                            new Intent(itemView.getContext(), ShoppingScene.class));
                }
            }
        });

    }

    @Override
    public void bindPayloads(Object item, List payloads) {
        if (item instanceof ColorEntry) {
            this.item = (ColorEntry) item;
            // Only the first payload is read, and it must be a Bundle or the cast throws. A key
            // that is absent leaves its views unchanged.
            Bundle bundle = (Bundle) payloads.get(0);
            if (bundle.containsKey("diff_enabled")) {
                boolean enabled = bundle.getBoolean("diff_enabled");
                mCheckBox.setImageResource(enabled ? R.drawable.icon_cbo_checked
                        : R.drawable.icon_cbo_unchecked);
            }

            // This runs after the enabled step, so it wins when both keys are present. With
            // diff_enabled true and diff_unlock false, the box is first set to checked and then
            // replaced by the lock icon. When the entry is unlocked, the box comes from
            // item.enabled, not from the bundle.
            if (bundle.containsKey("diff_unlock")) {
                boolean enabled = bundle.getBoolean("diff_unlock");
                if (!enabled) {
                    mTvEdit.setVisibility(View.VISIBLE);
                    mTvEdit.setText("Premium");
                    mTvEdit.setTextColor(
                            AppUtils.getColor2(
                                    R.color.material_color_9));
                    mCheckBox.setImageResource(R.drawable.icon_lock);
                } else {
                    mCheckBox.setImageResource(this.item.enabled ? R.drawable.icon_cbo_checked
                            : R.drawable.icon_cbo_unchecked);
                    // INVISIBLE rather than GONE keeps the label's space, so the row layout does
                    // not shift between editable and non-editable entries.
                    mTvEdit.setVisibility(this.item.isEditable() ? View.VISIBLE : View.INVISIBLE);
                    mTvEdit.setText(R.string.common_setting);
                    mTvEdit.setTextColor(
                            AppUtils.getColor2(
                                    R.color.textPrimary));
                }
            }
        }
    }

    @Override
    public void bindItem(Object item) {
        if (item instanceof ColorEntry) {
            this.item = (ColorEntry) item;
            ImageLoader.loadFile(App.getInstance(), this.item.getImage(), mImgThumb);

            mTvTitle.setText(this.item.getTitle());
            // Both branches set the checkbox image and the label's text, color and visibility, so
            // a recycled row never keeps another entry's lock or check state.
            if (!this.item.unlocked) {
                mTvEdit.setVisibility(View.VISIBLE);
                mTvEdit.setText("Premium");
                mTvEdit.setTextColor(
                        AppUtils.getColor2(
                                R.color.material_color_9));
                mCheckBox.setImageResource(R.drawable.icon_lock);
            } else {
                mCheckBox.setImageResource(this.item.enabled ? R.drawable.icon_cbo_checked
                        : R.drawable.icon_cbo_unchecked);
                mTvEdit.setVisibility(this.item.isEditable() ? View.VISIBLE : View.INVISIBLE);
                mTvEdit.setText(R.string.common_setting);
                mTvEdit.setTextColor(
                        AppUtils.getColor2(
                                R.color.textPrimary));
            }
        }
    }

    @Override
    public void bindExtra(Object item) {
        itemView.setTag(item);
    }
}

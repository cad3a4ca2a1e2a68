/*
 * Shows one ColorEntry as a title and a color value, exposed as observables to the StatusBinding
 * layout, and reports row taps through the shared click listener.
 */
package com.calnodex.edgeaction.adapter.holder;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.database.entity.ColorEntry;
import com.calnodex.edgeaction.binding2.StatusBinding;
import com.calnodex.edgeaction.util.AppUtils;

public class EntryViewHolder extends ItemAdapter.BaseViewHolder {
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Holds the value from ColorEntry.getColor; it stays null until the first ColorEntry is bound.
     */
    public ObservableField<Integer> colorValue = new ObservableField<>();
    StatusBinding binding;

    public EntryViewHolder(ItemAdapter adapter, View itemView, ViewDataBinding binding) {
        super(adapter, itemView, binding);
        this.binding = (StatusBinding) binding;
        // Hands this holder to the binding so the layout reads title and colorValue straight from
        // it.
        this.binding.setItem(this);
    }

    @Override
    public void setClickListener(OnItemClickListener listener) {
        // The whole row is clickable; the listener gets getAdapterPosition() and getItemId() from the base holder.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), EntryViewHolder.this, getItemId());
                }
            }
        });
    }

    @Override
    public void bind(Object t, int position) {
        // Items of any other type are ignored, so title and colorValue keep the values of the last
        // ColorEntry bound to this holder.
        if (t instanceof ColorEntry) {
            ColorEntry colorEntry = (ColorEntry) t;
            String colorName = colorEntry.getTitle();
            title.set(colorName);
            colorValue.set(colorEntry.getColor());
        }
    }
}

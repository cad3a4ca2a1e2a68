/*
 * Shows a UriLabel's label as a row that can act as a single selection. A click notifies the
 * listener and, when the adapter was built as selectable, marks this row selected through the base
 * holder's select. The checked observable mirrors that state for the FeatureItemBinding layout.
 */
package com.calnodex.edgeaction.adapter.holder;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.data2.UriLabel;
import com.calnodex.edgeaction.binding2.FeatureItemBinding;

public class ToggleViewHolder extends ItemAdapter.BaseViewHolder {
    public ObservableField<String> title = new ObservableField<>();
    private FeatureItemBinding binding;
    /**
     * Set only through onSelectionChanged, so it follows the adapter's selectedPosition rather
     * than any field of the UriLabel.
     */
    public ObservableBoolean checked = new ObservableBoolean();

    public ToggleViewHolder(ItemAdapter adapter, View itemView, ViewDataBinding binding) {
        super(adapter, itemView, binding);
        this.binding = (FeatureItemBinding) binding;
        this.binding.setFeatureItem(this);
    }

    @Override
    public void setClickListener(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), ToggleViewHolder.this, getItemId());
                }
                // Selection runs after the listener, so the listener still sees the previous
                // selected position through getSelectedPosition.
                if (isSelectable()) {
                    select(getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bind(Object t, int position) {
        if (t instanceof UriLabel) {
            UriLabel entry = (UriLabel) t;
            title.set(entry.label);
        }
    }

    @Override
    protected void onSelectionChanged(boolean selected) {
        checked.set(selected);
    }
}

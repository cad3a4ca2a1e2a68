/*
 * Shows one Alarm row whose switch writes the enabled flag back to storage and whose two icons
 * report taps separately. bind puts the Alarm into the observable entry, which the layout reads
 * through setItem; a toggle reads that same entry, changes it in place and passes it to
 * RecordViewModel.updateRecord.
 */
package com.calnodex.edgeaction.adapter.holder;

import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.viewmodel.RecordViewModel;
import com.calnodex.edgeaction.binding2.ItemBindingBase;

public class ActionSwitchViewHolder extends ItemAdapter.BaseViewHolder {

    /**
     * Holds the Alarm last passed to bind; it stays null until the first bind, and a non-Alarm
     * item leaves the previous value in place.
     */
    public ObservableField<Alarm> entry = new ObservableField<>();
    public ItemBindingBase binding;

    public ActionSwitchViewHolder(ItemAdapter adapter, View itemView, ViewDataBinding binding) {
        super(adapter, itemView, binding);
        this.binding = (ItemBindingBase) binding;
        this.binding.setItem(this);
    }

    /**
     * Sets enabled from the switch and then stores the model through updateRecord.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A new RecordViewModel is built on the App instance on every toggle rather than kept by
        // the holder.
        RecordViewModel recordViewModel = new RecordViewModel(App.getInstance());
        Alarm model = entry.get();
        // A toggle before any bind finds no model and changes nothing.
        if (model != null) {
            model.enabled = isChecked;
            recordViewModel.updateRecord(model);
        }
    }

    @Override
    public void setClickListener(OnItemClickListener listener) {
        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Each icon passes its own view id as the third argument, so one listener can
                    // tell a left-icon tap from a right-icon tap.
                    listener.onItemClick(getAdapterPosition(), ActionSwitchViewHolder.this, binding.leftIcon.getId());
                }
            }
        });

        binding.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), ActionSwitchViewHolder.this, binding.rightIcon.getId());
                }
            }
        });
    }

    @Override
    public void bind(Object t, int position) {
        if (t instanceof Alarm) {
            Alarm entry = (Alarm) t;
            this.entry.set(entry);
        }
    }
}

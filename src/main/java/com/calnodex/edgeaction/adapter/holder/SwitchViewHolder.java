/*
 * Shows one Alarm row with a switch, bound through TextItemBinding2; toggling writes the new
 * enabled flag into the bound Alarm and saves it with RecordViewModel.updateRecord. Unlike
 * ActionSwitchViewHolder it registers no click handling, so rows react only to the switch.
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
import com.calnodex.edgeaction.binding2.TextItemBinding2;

public class SwitchViewHolder extends ItemAdapter.BaseViewHolder {

    /**
     * Null until bind receives an Alarm; onCheckedChanged reads this value, so a toggle before
     * binding saves nothing.
     */
    public ObservableField<Alarm> entry = new ObservableField<>();
    private TextItemBinding2 binding;

    public SwitchViewHolder(ItemAdapter adapter, View itemView, ViewDataBinding binding) {
        super(adapter, itemView, binding);
        this.binding = (TextItemBinding2) binding;
        this.binding.setItemModel(this);
    }

    /**
     * Same toggle handling as ActionSwitchViewHolder: store the flag, then call updateRecord on
     * the model.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        RecordViewModel recordViewModel = new RecordViewModel(App.getInstance());
        Alarm model = entry.get();

        if (model != null) {
            model.enabled = isChecked;
            recordViewModel.updateRecord(model);
        }
    }

    /**
     * The listener is neither stored nor attached, so item clicks never reach it from this holder.
     */
    @Override
    public void setClickListener(OnItemClickListener listener) {

    }

    @Override
    public void bind(Object t, int position) {
        if (t instanceof Alarm) {
            Alarm entry = (Alarm) t;
            this.entry.set(entry);
        }
    }
}

/*
 * Sale dialog that DialogFactory creates for type code 2: onCreate inflates the sale layout and
 * hands the content item, button callbacks and the dialog itself to its binding.
 */
package com.calnodex.edgeaction.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.ReminderBinding;

public class SaleDialog extends CardState {

    SaleDialog(Context context, int themeResId, CardItem item, CardActions actions) {
        super(context, themeResId);
        this.model = item;
        listener = actions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        ReminderBinding binding = (ReminderBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_sale, null, false);

        setContentView(binding.getRoot());

        // The binding setter names differ from the other dialogs, but it gets the same item,
        // callbacks and dialog.
        binding.setReminderViewModel(model);

        binding.setReminderCallbacks(listener);

        binding.setReminderData(this);
    }

}

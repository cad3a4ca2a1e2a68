/*
 * Rating dialog that inflates the rate layout in onCreate, binds the item, callbacks and itself,
 * and exposes its checkbox state through isDontAskAgain.
 */
package com.calnodex.edgeaction.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.CheckItemBaseBinding;

public class RateDialog extends CardState {

    /**
     * Null until onCreate has run.
     */
    public CheckItemBaseBinding binding;

    RateDialog(Context context, int themeResId, CardItem item, CardActions actions) {
        super(context, themeResId);
        this.model = item;
        listener = actions;

    }

    /**
     * Reads the checkbox through binding, so call it only after onCreate has inflated the layout.
     */
    public boolean isDontAskAgain() {
        return binding.checkBox.isChecked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        binding = (CheckItemBaseBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_rate, null, false);
        setContentView(binding.getRoot());

        binding.setModel(model);

        binding.setActions(listener);

        binding.setHolder(this);

    }
}

/*
 * Dialog that inflates the info layout when created, shows it and binds the content item, the
 * button callbacks and itself; its setup matches InfoDialog's.
 */
package com.calnodex.edgeaction.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.OptionsBinding;

public class CompactInfoDialog extends CardState {


    /**
     * Package-private; DialogFactory creates it for type code 3.
     */
    CompactInfoDialog(Context context, int themeResId, CardItem item, CardActions actions) {
        super(context, themeResId);
        this.model = item;
        this.listener = actions;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        OptionsBinding binding = (OptionsBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_info, null, false);
        setContentView(binding.getRoot());

        binding.setSelectItem(model);

        binding.setToggleItem(listener);

        // The dialog itself goes to the binding as the CardState type that CardActions callbacks
        // take.
        binding.setOptionItem(this);

    }
}

/*
 * Abstract ViewDataBinding base carrying one RingtoneViewModel variable in the protected viewModel
 * field, which ToggleListBinding accepts through setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.ringtone.RingtoneViewModel;

public abstract class ToggleListBaseBinding extends ViewDataBinding {
    protected RingtoneViewModel viewModel;

    public abstract void setViewModel(RingtoneViewModel ringtoneViewModel);

    protected ToggleListBaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}

/*
 * Declares a binding that carries an alarm form view model in a protected field. setViewModel is
 * abstract, so a concrete subclass decides how the model is stored and applied to views.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.ui.edge_setting_alarm.add_alarm.AlarmFormViewModel;

public abstract class AddAlarmBinding extends ViewDataBinding {
    protected AlarmFormViewModel viewModel;

    protected AddAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable AlarmFormViewModel viewModel);
}

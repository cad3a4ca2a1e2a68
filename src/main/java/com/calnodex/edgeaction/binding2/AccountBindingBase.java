/*
 * Abstract data-binding base for a layout whose one variable, accountInfo, is an AlarmViewModel;
 * concrete subclasses implement setAccountInfo and pass the root view and slot count to
 * ViewDataBinding.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AccountBindingBase extends ViewDataBinding {

    protected com.calnodex.edgeaction.feature.alarm.AlarmViewModel accountInfo;

    protected AccountBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setAccountInfo(com.calnodex.edgeaction.feature.alarm.AlarmViewModel accountInfo);
}

/*
 * Abstract data-binding base for a layout with one variable, an AlarmViewModel, whose concrete
 * subclass supplies setConnectModel and the binding logic.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ConnectBinding extends ViewDataBinding {

    protected ConnectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setConnectModel(com.calnodex.edgeaction.feature.alarm.AlarmViewModel connectModel);
}

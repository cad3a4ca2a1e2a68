package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.subscription.SubscriptionViewModel;

/**
 * Base binding that holds a SubscriptionViewModel; subclasses bind it through setModel.
 */
public abstract class ActionItemBinding extends ViewDataBinding {
    protected SubscriptionViewModel model;

    protected ActionItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setModel(SubscriptionViewModel model);
}

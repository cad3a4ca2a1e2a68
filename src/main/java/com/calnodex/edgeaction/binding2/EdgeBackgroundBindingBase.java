/*
 * Abstract data-binding base whose one variable, edgeBackground, is a BackgroundViewModel;
 * EdgeBackgroundDetailBinding implements setEdgeBackground, registering the model for change
 * callbacks and marking it dirty for the next binding pass.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EdgeBackgroundBindingBase extends ViewDataBinding {

    protected com.calnodex.edgeaction.ui.edge_background.BackgroundViewModel edgeBackground;

    protected EdgeBackgroundBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setEdgeBackground(com.calnodex.edgeaction.ui.edge_background.BackgroundViewModel edgeBackground);
}

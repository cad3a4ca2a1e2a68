/*
 * Abstract binding base for a list row bound to a ToggleViewHolder; it holds the current holder in
 * mFeatureItem for the subclass to read while rebinding.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FeatureItemBinding extends ViewDataBinding {

    protected com.calnodex.edgeaction.adapter.holder.ToggleViewHolder mFeatureItem;

    protected FeatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFeatureItem(com.calnodex.edgeaction.adapter.holder.ToggleViewHolder featureItem);
}

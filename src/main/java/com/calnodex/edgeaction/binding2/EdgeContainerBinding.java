/*
 * Abstract binding base that only keeps the EdgeContainer view passed to its constructor as a
 * public final field, and declares no variables.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.test.EdgeContainer;

public abstract class EdgeContainerBinding extends ViewDataBinding {
    public final EdgeContainer container;

    protected EdgeContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, EdgeContainer container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}

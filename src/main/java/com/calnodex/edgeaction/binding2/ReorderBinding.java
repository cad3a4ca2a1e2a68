/*
 * Declares the abstract binding base for a reorder screen: it holds the RecyclerView passed in and
 * a protected fragment reference that subclasses set through setFragment.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.ui.reorder.ReorderFragment;

public abstract class ReorderBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected ReorderFragment reorderModel;

    protected ReorderBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
    }

    public abstract void setFragment(ReorderFragment model);
}

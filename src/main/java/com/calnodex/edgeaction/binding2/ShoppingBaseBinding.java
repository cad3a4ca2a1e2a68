/*
 * Abstract binding base that exposes a FrameLayout and holds a ShoppingViewModel, which subclasses
 * accept through setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.ui.shopping.ShoppingViewModel;

public abstract class ShoppingBaseBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    protected ShoppingViewModel viewModel;

    public abstract void setViewModel(ShoppingViewModel shoppingViewModel);

    /**
     * frameLayout is fixed at construction, and localFieldCount is passed to ViewDataBinding
     * unchanged.
     */
    protected ShoppingBaseBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, view, localFieldCount);
        this.frameLayout = frameLayout;
    }
}

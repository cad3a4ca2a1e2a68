/*
 * Abstract binding base that exposes one button, permissionButton, which the subclass constructor
 * hands in.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public final AppCompatButton permissionButton;

    protected ButtonBaseBinding(Object bindingComponent, View view, int localFieldCount, AppCompatButton appCompatButton) {
        super(bindingComponent, view, localFieldCount);
        this.permissionButton = appCompatButton;
    }
}

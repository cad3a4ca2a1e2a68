/*
 * Base binding for a layout with one AppCompatButton, exposed as a public field. It holds a
 * WeatherViewModel in mItem, and a subclass implements setItem to store it and trigger rebinding.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.weather2.WeatherViewModel;

public abstract class ItemButtonBinding extends ViewDataBinding {

    // views
    public final AppCompatButton button;
    // variables
    protected WeatherViewModel mItem;


    protected ItemButtonBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatButton button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }

    public abstract void setItem(WeatherViewModel item);

}

/*
 * Declares an abstract binding that holds a WeatherViewModel in the protected filter field, with
 * setFilter left for a concrete subclass to implement.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.weather2.WeatherViewModel;

public abstract class FilterBinding extends ViewDataBinding {
    protected WeatherViewModel filter;

    protected FilterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setFilter(WeatherViewModel Filter);
}

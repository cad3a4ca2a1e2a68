/*
 * Abstract binding base that exposes a SearchView and holds a WeatherViewModel, which subclasses
 * accept through setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.weather2.WeatherViewModel;

public abstract class SearchBaseBinding2 extends ViewDataBinding {
    public final SearchView searchView;
    protected WeatherViewModel viewModel;

    public abstract void setViewModel(WeatherViewModel weatherViewModel);

    /**
     * searchView is fixed at construction, and localFieldCount is passed to ViewDataBinding
     * unchanged.
     */
    protected SearchBaseBinding2(Object bindingComponent, View view, int localFieldCount, SearchView searchView) {
        super(bindingComponent, view, localFieldCount);
        this.searchView = searchView;
    }
}

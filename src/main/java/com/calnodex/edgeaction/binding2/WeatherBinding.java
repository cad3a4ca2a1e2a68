/*
 * Composes four included weather layouts (location, current condition, forecast and network error)
 * inside a root FrameLayout and gives one WeatherViewModel to each child binding. setFilter
 * registers the model in slot 0 and marks bit 0x1, and invalidateAll marks 0x2 and invalidates
 * each child as well. executeBindings passes the model down when either bit is set. It then always
 * runs each child's pending bindings, so a pass here also flushes changes the children collected
 * themselves. hasPendingBindings likewise reports true while this binding or any child has work
 * pending.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.weather2.WeatherViewModel;

public class WeatherBinding extends FilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Five binding slots: slot 0 is the root, and its includes fill slots 1 to 4 in the order
        // of the layout names and resource ids given below.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0,
                new String[]{"layout_weather_location", "layout_weather_current_condition", "layout_weather_forecast", "layout_weather_network_error"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.layout_weather_location, R.layout.layout_weather_current_condition, R.layout.layout_weather_forecast, R.layout.layout_weather_network_error});
        // No plain views are looked up by id; every child arrives through the includes.
        viewsWithIds = null;
    }

    @NonNull
    private final FrameLayout root;
    @NonNull
    private final FolderBaseBinding weatherLocation;
    @NonNull
    private final EdgeDetailBinding currentCondition;
    @NonNull
    private final SingleLayoutBinding forecast;
    @NonNull
    private final ButtonBinding networkError;
    private long dirtyFlags = -1L;

    public WeatherBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includes, viewsWithIds));
    }

    private WeatherBinding(@Nullable DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 1);
        this.weatherLocation = (FolderBaseBinding) bindings[1];
        // Each child is registered as contained in this binding and is then driven by
        // executeBindingsOn in this binding's pass.
        setContainedBinding(this.weatherLocation);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.currentCondition = (EdgeDetailBinding) bindings[2];
        setContainedBinding(this.currentCondition);
        this.forecast = (SingleLayoutBinding) bindings[3];
        setContainedBinding(this.forecast);
        this.networkError = (ButtonBinding) bindings[4];
        setContainedBinding(this.networkError);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeWeatherModel(@Nullable WeatherViewModel weatherModel, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        // Any field id other than 0 marks nothing here and returns false.
        return false;
    }

    @Override
    public void setFilter(@Nullable WeatherViewModel filter) {
        // Slot 0 is the slot onFieldChange routes to onChangeWeatherModel, and registering here
        // replaces any observer on the previous model.
        updateRegistration(0, filter);
        this.filter = filter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setFilter((WeatherViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWeatherModel((WeatherViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WeatherViewModel weatherModel = this.filter;

        // Example: setFilter sets 0x1, and 0x1 & 3 is non-zero, so all four children receive the
        // new model; mask 3 covers only the two bits this binding uses.
        if ((j & 3) != 0) {
            this.weatherLocation.setViewModel(weatherModel);
            this.currentCondition.setItem(weatherModel);
            this.forecast.setViewModel(weatherModel);
            this.networkError.setViewModel(weatherModel);
        }
        // Kept outside the mask check, so a child whose own state changed still rebinds in this
        // pass even when this binding has no dirty bit.
        ViewDataBinding.executeBindingsOn(this.weatherLocation);
        ViewDataBinding.executeBindingsOn(this.currentCondition);
        ViewDataBinding.executeBindingsOn(this.forecast);
        ViewDataBinding.executeBindingsOn(this.networkError);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checks the children in turn after this binding's own mask and returns at the first one
        // with pending work.
        if (this.weatherLocation.hasPendingBindings()) {
            return true;
        }
        if (this.currentCondition.hasPendingBindings()) {
            return true;
        }
        if (this.forecast.hasPendingBindings()) {
            return true;
        }
        if (this.networkError.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        // The children are invalidated before requestRebind, so the pass it schedules finds them
        // dirty as well.
        this.weatherLocation.invalidateAll();
        this.currentCondition.invalidateAll();
        this.forecast.invalidateAll();
        this.networkError.invalidateAll();
        requestRebind();
    }

}

/*
 * Binds a weather view model to a progress bar, a city list and a search view. The model is
 * observed as local field 0, its changes set dirty bits, and executeBindings reads those bits to
 * recompute visibility and list items. Every bit falls under the same mask, so any change rebinds
 * all three views.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.weather2.WeatherViewModel;

import java.util.List;

/**
 * Data binding for the weather location scene: shows a progress bar or the city list depending
 * on whether the view model has cities.
 */
public class SceneWeatherLocationBinding extends SearchBaseBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the search view's id to binding slot 3; slots 0 to 2 hold the tagged root, progress bar
     * and list.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private final ProgressBar progressBar;
    private long mDirtyFlags;
    private final RecyclerView recyclerView;

    public SceneWeatherLocationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SceneWeatherLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model registered in setViewModel; the search view
        // from slot 3 goes to the base binding.
        super(bindingComponent, root, 1
                , (SearchView) bindings[3]
        );
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 2 so the first executeBindings pass fills all views.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 3);
    }

    private boolean onChangeModel(WeatherViewModel model, int fieldId) {
        // Field id 0 means all properties changed and sets bit 0; property id 56 sets bit 1; other
        // ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                this.mDirtyFlags |= 1L << 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing pending bits with the full-invalidate bit; all
            // bits share the 0x7 mask, so the result is the same full rebind.
            this.mDirtyFlags = 1L << 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(WeatherViewModel viewModel) {
        // Slot 0 observes the new model and drops the previous one, so its property changes arrive
        // in onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L << 0;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 60 is handled; any other id returns false so the caller knows it was
        // not set.
        if (60 == variableId) {
            setViewModel((WeatherViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((WeatherViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change during the pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean modelForecastsIsEmpty = false;
        List modelForecasts = null;
        boolean modelForecastsIsEmptyViewProgressBarAndRecyclerViewVISIBLEViewProgressBarGONE = false;
        WeatherViewModel model = viewModel;
        com.calnodex.edgeaction.adapter2.ItemAdapter modelLocationManager = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                modelForecasts = model.getCities();
                modelLocationManager = model.locationAdapter;
            }

            // A null model or null city list leaves the empty flag false, so the progress bar
            // hides and the list shows with null items.
            if (modelForecasts != null) {
                modelForecastsIsEmpty = modelForecasts.isEmpty();
            }
            // With 0 cities the progress bar shows and the list hides; with 3 cities it is the
            // reverse.
            modelForecastsIsEmptyViewProgressBarAndRecyclerViewVISIBLEViewProgressBarGONE = !modelForecastsIsEmpty;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // progress is shown while the list is empty, the list once it has items
            ViewBindings.setVisible(this.progressBar, modelForecastsIsEmpty);
            ViewBindings.setVisible(this.recyclerView, modelForecastsIsEmptyViewProgressBarAndRecyclerViewVISIBLEViewProgressBarGONE);
            // The model's adapter and the city list are passed together for the list to display.
            RecyclerViewBindings.setItems(this.recyclerView, modelLocationManager, modelForecasts);
        }
    }
}

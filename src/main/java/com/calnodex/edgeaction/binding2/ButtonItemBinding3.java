/*
 * Binds a WeatherViewModel to a layout holding one button inside a LinearLayout root. The root is
 * shown only while the model's state is 0, and a click on the button is passed to the model's
 * onLocationClick. Setting a model, or a change notification from the observed model, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * instance lock and updates only the views whose bits are set: bit 1 for a model replacement or
 * property id 0, bit 2 for property id 19, and bit 4 for full invalidation.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.weather2.WeatherViewModel;

public class ButtonItemBinding3 extends ButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created lazily on the first bind with a non-null model, then reused; each later rebind only
     * points it at the current model.
     */
    private ButtonItemBinding3.ClickListener mListener;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout layoutRoot;
    /**
     * The constructor's invalidateAll overwrites this with 4 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ButtonItemBinding3(@NonNull DataBindingComponent fComponent, @NonNull View view) {
        // mapBindings collects 2 views: index 0 is the root and index 1 is the button, which is
        // the order the private constructor reads them in.
        this(fComponent, view, ViewDataBinding.mapBindings(fComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ButtonItemBinding3(DataBindingComponent fComponent, View view, Object[] objArr) {
        super(fComponent, view, 1, (AppCompatButton) objArr[1]);
        button.setTag(null);
        this.layoutRoot = (LinearLayout) objArr[0];
        this.layoutRoot.setTag(null);
        setRootTag(view);
        // Marking everything dirty makes the first pass set both the visibility and the listener,
        // even while no model is set.
        invalidateAll();
    }

    /**
     * Property id 0 maps to bit 1 and id 19 maps to bit 2. Any other id returns false, so
     * unrelated model changes cause no rebind.
     */
    private boolean onModelChanged(@Nullable WeatherViewModel weatherViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (i != 19) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable WeatherViewModel viewModel) {
        // Observes the new model in slot 0, so its notifications reach onFieldChange with index 0;
        // any other index is rejected there.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setViewModel((WeatherViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onModelChanged((WeatherViewModel) obj, i2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WeatherViewModel viewModel = this.viewModel;
        ButtonItemBinding3.ClickListener onClickListener = null;
        boolean z = false;
        // Mask 7 covers every bit. With a null model the state defaults to 0, so the root stays
        // visible.
        if ((7 & dirtyFlags) != 0L) {
            if ((viewModel != null ? viewModel.getState() : 0) == 0) {
                z = true;
            }
            // Mask 5 leaves out bit 2, so an id-19 change updates only the visibility and keeps
            // the current listener.
            if ((5 & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    if (this.mListener == null) {
                        this.mListener = new ButtonItemBinding3.ClickListener();
                    }
                    onClickListener = this.mListener.bind(viewModel);
                }
            }
        }
        if ((5 & dirtyFlags) != 0L) {
            // When the model is null, onClickListener stays null, and that clears any listener
            // from an earlier model.
            this.button.setOnClickListener(onClickListener);
        }
        if ((7 & dirtyFlags) != 0L) {
            // Example: if mDirtyFlags was 2, then 7&2 is 2 and 5&2 is 0, so only this visibility
            // call runs.
            ViewBindings.setVisible(this.layoutRoot, z);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them. Bit 4 lies inside both masks, so
            // the next pass rebinds everything.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public static class ClickListener implements View.OnClickListener {
        private WeatherViewModel mItem;

        public ClickListener bind(WeatherViewModel weatherViewModel) {
            this.mItem = weatherViewModel;
            return weatherViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Calls the model stored by the last bind; bind hands this listener out only when that
            // model is non-null.
            this.mItem.onLocationClick(view);
        }
    }
}

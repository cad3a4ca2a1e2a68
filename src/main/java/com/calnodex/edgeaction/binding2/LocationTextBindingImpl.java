/*
 * Wraps a LinearLayout root and its location text view without binding any variable. setVariable
 * rejects every id, there are no observable slots, and executeBindings only clears the dirty
 * flags. The text view is found by its view id rather than by a binding tag.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.holder.WeatherViewHolder;

public class LocationTextBindingImpl extends LocationTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        sparseIntArray = new SparseIntArray();
        // Maps the view id tvLocation to binding index 1, so mapBindings places the text view
        // there and the base constructor receives it as locationText.
        sparseIntArray.put(R.id.tvLocation, 1);
    }
    // views
    @NonNull
    private final LinearLayout root;

    private long dirtyFlags = -1;
    public LocationTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sparseIntArray));
    }
    private LocationTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because nothing here is watched for changes.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only bit used; the requested rebind just clears it again.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setLocationItem(@Nullable WeatherViewHolder LocationItem) {
    }

    @Override
    protected void executeBindings() {
        // There are no views to update; clearing the flags under the lock makes hasPendingBindings
        // report false after the pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Binds a layout whose root LinearLayout holds a FrameLayout, and passes that FrameLayout to the
 * superclass. A 64-bit dirty mask records pending work. Bit 0x1 is set when the observed presenter
 * reports a change, and bit 0x2 is set by invalidateAll. hasPendingBindings reports whether any
 * bit is set, and executeBindings clears the mask.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public class AdContainerBinding2 extends AdContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout root;

    /**
     * Starts as -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.adContainer, 1);
    }

    public AdContainerBinding2(@Nullable DataBindingComponent component, @NonNull View view) {
        // Two slots are enough here: slot 0 for the root and slot 1 for the container found
        // through the id map.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, includes, viewsWithIds));
    }

    private AdContainerBinding2(@Nullable DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 1, (FrameLayout) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeViewModel(@Nullable CalendarPresenter viewModel, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        // Any field id other than 0 marks nothing and reports the change as not handled.
        return false;
    }

    @Override
    public void setCalendar(@Nullable CalendarPresenter calendar) {

    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CalendarPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped in favour of the single
            // invalidate bit, which still makes hasPendingBindings true.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}

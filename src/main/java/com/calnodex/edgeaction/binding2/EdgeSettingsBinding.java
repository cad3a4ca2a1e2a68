/*
 * Binds a layout that carries no variables: it only locates its root, settings container, list and
 * ad container and hands the last three to the superclass. Views are found through the static
 * viewIdMap, and executeBindings does nothing but clear the single bit that invalidateAll sets, so
 * hasPendingBindings turns false after the first pass.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;

public class EdgeSettingsBinding extends ContentFrameBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each id maps to a slot of the array mapBindings returns, 1 to 3; slot 0 holds the root.
        viewIdMap.put(R.id.setting_container, 1);
        viewIdMap.put(R.id.rvEdge, 2);
        viewIdMap.put(R.id.adContainer, 3);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags;

    public EdgeSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private EdgeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has work; slots 3, 2 and 1 go to the
        // superclass in that order.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (RecyclerView) bindings[2], (FrameLayout) bindings[1]);
        this.dirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views depend on data, so the pass only clears the pending bit.
            this.dirtyFlags = 0L;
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
            // Bit 1 only marks that a first pass is still due.
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }
}

/*
 * Binds a permission-request layout that has no variables and no observed fields. It only locates
 * the root LinearLayout and the btnRequestPermission button at binding index 1, and hands the
 * button to the base class. Its bind pass just clears the dirty flag.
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

import com.calnodex.edgeaction.R;

@SuppressWarnings("unchecked")
public class PermissionBinding3 extends ButtonBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The button has no binding expression, so it is found by id and lands at index 1 of the
        // 2-entry bindings array.
        sViewsWithIds.put(R.id.btnRequestPermission, 1);
    }

    private final LinearLayout rootLayout;
    // value is dirty
    private long dirtyFlags = -1;

    public PermissionBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PermissionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots are reserved, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding ever sets; executeBindings clears it without
            // touching any view.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognised, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

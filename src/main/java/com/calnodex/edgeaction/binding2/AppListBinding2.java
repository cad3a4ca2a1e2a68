/*
 * Binds an app folder view model to a layout holding a RecyclerView, feeding it the model's app
 * list and adapter. setAdapter registers the model as observable slot 0, stores it and marks bit
 * 1; its property changes come back through onFieldChange into onModelChanged as bits 1 or 2.
 * invalidateAll sets bit 4, and executeBindings clears the bits and passes the list and adapter to
 * RecyclerViewBindings.setItems.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.view.edge_apps.folder.AppFolderViewModel;

import java.util.List;

public class AppListBinding2 extends AppsListBinding {

    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public AppListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private AppListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 of the mapped views is the RecyclerView handed to the superclass; slot 0 is the
        // root.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);

        this.recyclerView.setTag((Object) null);

        setRootTag(root);
        invalidateAll();
    }

    private boolean onModelChanged(AppFolderViewModel model, int mask) {
        if (mask == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        // Property id 6 sets bit 2; any other nonzero id is ignored.
        if (mask == 6) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAdapter(AppFolderViewModel folderViewModel) {
        // Registering lets later property changes of this model reach onFieldChange; registering
        // null drops the previous model's listener.
        updateRegistration(0, folderViewModel);
        this.adapter = folderViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 60 is the same variable id that setVariable accepts.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setAdapter((AppFolderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((AppFolderViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AppFolderViewModel model1 = this.adapter;

        /* RecyclerViewBinding */
        List apps = null;
        ItemListAdapter appAdapter = null;

        // 7 = 1|2|4, so a new model, property 6 and a full rebind all refresh the list; with a
        // null model the list and adapter are passed on as null.
        if ((dirtyFlags & 7L) != 0) {
            if (model1 != null) {
                apps = model1.getApps();
                appAdapter = model1.appAdapter;
            }
        }
        /**
         * RecyclerViewBinding
         */
        if ((dirtyFlags & 7L) != 0) {
            RecyclerViewBindings.setItems(this.recyclerView, appAdapter, apps);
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
            // Bit 4 is never set by onModelChanged and only marks a full rebind.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}

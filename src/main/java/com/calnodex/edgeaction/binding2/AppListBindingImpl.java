/*
 * Binds a folder view model to a CardView root that holds a RecyclerView. The model's folder
 * adapter and folder list are passed to RecyclerViewBindings.setItems whenever the model is
 * replaced, a tracked property changes, or everything is invalidated. The model sits in observable
 * slot 0, and its changes arrive through onFieldChange. Those changes set bits in dirtyFlags under
 * the lock and request a rebind, and executeBindings consumes the bits in one step.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AppListBindingImpl extends AppListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;

    // views
    @NonNull
    private final CardView cardView;

    /**
     * Bit map: 0x1 means the model was replaced or changed as a whole, 0x2 is property id 7, and
     * 0x4 is full invalidation. Starting at -1 keeps hasPendingBindings true until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    public AppListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two mapped views: index 0 is the CardView root and index 1 is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sparseIntArray));
    }
    private AppListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.recyclerView.setTag(null);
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
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 60 is accepted; other ids return false.
        if (60 == variableId) {
            setAppList((com.calnodex.edgeaction.view.edge_apps.folder.AppFolderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAppListChanged((com.calnodex.edgeaction.view.edge_apps.folder.AppFolderViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 (all properties) and property id 7 each set their own bit; other ids return false
     * and cause no rebind.
     */
    private boolean onAppListChanged(com.calnodex.edgeaction.view.edge_apps.folder.AppFolderViewModel classAppListoldAppListclassAppFolderstackTitleold, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
            case 7: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAppList(@Nullable com.calnodex.edgeaction.view.edge_apps.folder.AppFolderViewModel AppList) {
        // Re-points observable slot 0 to the new model, so the old one stops triggering rebinds
        // here.
        updateRegistration(0, AppList);
        this.appList = AppList;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.calnodex.edgeaction.view.edge_apps.folder.AppFolderViewModel appList = this.appList;
        com.calnodex.edgeaction.adapter.ItemListAdapter itemsAppListAdapter = null;
        List itemsAppListFolderList;

        // Example: a change to property 7 sets 0x2, which falls inside mask 0x7, so both the
        // adapter field and getFolderList are read again. With a null model both stay null.
        if ((dirtyFlags & 0x7L) != 0 && appList != null) {
            itemsAppListAdapter = appList.folderAdapter;
            itemsAppListFolderList = appList.getFolderList();
        }
        else {
            itemsAppListFolderList = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any dirty bit rebinds the adapter and the list together, so both always come from
            // the same read of the model; a null model passes null for both.
            com.calnodex.edgeaction.binding.RecyclerViewBindings.setItems(this.recyclerView, itemsAppListAdapter, itemsAppListFolderList);
        }
    }
}

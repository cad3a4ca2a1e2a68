/*
 * Declares a binding for a layout built around a RecyclerView. It exposes the list view and keeps
 * the folder view model in a protected field for subclasses. Setting that model is left abstract
 * for a concrete subclass.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AppListBinding extends ViewDataBinding {
    protected com.calnodex.edgeaction.view.edge_apps.folder.AppFolderViewModel appList;

    @NonNull
    public final RecyclerView recyclerView;

    protected AppListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setAppList(@Nullable com.calnodex.edgeaction.view.edge_apps.folder.AppFolderViewModel appList);
}

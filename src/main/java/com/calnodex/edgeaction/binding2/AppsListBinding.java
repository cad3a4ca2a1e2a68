/*
 * Abstract binding base that holds the layout's RecyclerView and an AppFolderViewModel variable
 * named adapter, leaving setAdapter to a concrete subclass. The constructor forwards the
 * component, root view and observable slot count to ViewDataBinding and keeps the view.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.view.edge_apps.folder.AppFolderViewModel;

public abstract class AppsListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    
    protected AppFolderViewModel adapter;
    
    protected AppsListBinding(Object bindingComponent, View view, int 
                              localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        
    }
    
    
    public abstract void setAdapter(AppFolderViewModel appFolderViewModel);
    
    
}

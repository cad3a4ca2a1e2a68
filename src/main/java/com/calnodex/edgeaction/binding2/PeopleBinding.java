/*
 * Declares the abstract binding base for a people list screen. It stores the container, the
 * included toolbar binding and the RecyclerView it receives, and leaves setting the protected list
 * view model to subclasses through setModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.view.edge_people.main.PeopleListViewModel;

public abstract class PeopleBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final ActionBarBinding toolbarBinding;
    public final RecyclerView peopleList;
    protected PeopleListViewModel model;

    protected PeopleBinding(Object bindingComponent, View root, int localFieldCount,
                            FrameLayout container, ActionBarBinding toolbar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.toolbarBinding = toolbar;
        // Registers the toolbar binding as a child binding contained in this one.
        setContainedBinding(this.toolbarBinding);
        this.peopleList = recyclerView;
    }

    public abstract void setModel(PeopleListViewModel model);
}

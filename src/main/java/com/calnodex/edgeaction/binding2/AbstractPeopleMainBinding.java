/*
 * Defines the abstract data-binding base whose subclasses receive a PeopleListViewModel through
 * setModel, with the protected mItem field available to hold it.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_people.main.PeopleListViewModel;

public abstract class AbstractPeopleMainBinding extends ViewDataBinding {
    protected PeopleListViewModel mItem;
    protected AbstractPeopleMainBinding(Object bindingComponent, View root, int localFieldCount) {    super(bindingComponent, root, localFieldCount);}
    public abstract void setModel(PeopleListViewModel item);
}

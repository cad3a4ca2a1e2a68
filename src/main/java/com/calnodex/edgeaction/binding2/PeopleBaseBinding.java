/*
 * Abstract binding base for a layout with a FrameLayout container and an AppCompatButton. Both are
 * public final fields set once by the constructor. A PeopleListViewModel variable is accepted
 * through the subclass's setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_people.main.PeopleListViewModel;

public abstract class PeopleBaseBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final AppCompatButton actionButton;
    protected PeopleListViewModel viewModel;

    public abstract void setViewModel(PeopleListViewModel peopleListViewModel);

    protected PeopleBaseBinding(Object obj, View view, int i, FrameLayout frameLayout, AppCompatButton appCompatButton) {
        super(obj, view, i);
        this.container = frameLayout;
        this.actionButton = appCompatButton;
    }
}

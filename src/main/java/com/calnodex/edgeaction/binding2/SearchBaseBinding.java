/*
 * Abstract data binding base that holds the people search screen's public views, namely the search
 * button, the search view, the nested toolbar binding and the recycler list, along with the
 * PeopleViewModel field that subclasses set through setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.peoplesetting.PeopleViewModel;

public abstract class SearchBaseBinding extends ViewDataBinding {
   protected PeopleViewModel mViewModel;
   public final AppCompatButton searchButton;
   public final SearchView searchView;
   public final ButtonBaseBinding toolbar;
   public final RecyclerView recyclerView;

   protected SearchBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton searchBTN, SearchView searchView, ButtonBaseBinding toolbar, RecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.searchButton = searchBTN;
      this.searchView = searchView;
      this.toolbar = toolbar;
      // Registers the toolbar as a child of this binding, so the toolbar's rebind requests go
      // through this parent.
      this.setContainedBinding(toolbar);
      this.recyclerView = recyclerView;
   }

   public abstract void setViewModel(PeopleViewModel viewModel);
}

/*
 * Abstract data binding base that holds the CalendarPresenter which subclasses set through
 * setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public abstract class GCalendarBaseBinding extends ViewDataBinding {
   protected CalendarPresenter mViewModel;

   protected GCalendarBaseBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

   public abstract void setViewModel(CalendarPresenter viewModel);
}

/*
 * Base for a data binding that keeps no view references, only a protected CalendarPresenter
 * variable. Concrete subclasses implement setViewModel, and nothing in this class assigns
 * mViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public abstract class GoogleCalendarBinding extends ViewDataBinding {
  // variables
  protected CalendarPresenter mViewModel;

  protected GoogleCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setViewModel(CalendarPresenter ViewModel);
}

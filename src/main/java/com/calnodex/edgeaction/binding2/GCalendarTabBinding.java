/*
 * Abstract binding base that keeps a TabLayout passed at construction and holds a
 * CalendarPresenter slot, which subclasses fill through setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;
import com.google.android.material.tabs.TabLayout;

public abstract class GCalendarTabBinding
  extends ViewDataBinding
{
  public final TabLayout tabLayout;
  protected CalendarPresenter viewModel;
  
  protected GCalendarTabBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout)
  {
    super(bindingComponent, root, localFieldCount);
    this.tabLayout = tabLayout;
  }
  
  /**
   * How the presenter is observed and applied to the tabs is left to each implementing subclass.
   */
  public abstract void setViewModel(CalendarPresenter viewModel);
}

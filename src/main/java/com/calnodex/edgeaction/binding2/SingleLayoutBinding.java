/*
 * Base for a data binding that exposes one LinearLayout and holds a WeatherViewModel variable. The
 * concrete subclass supplies the layout through the constructor and implements setViewModel, and
 * this class never assigns mViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.weather2.WeatherViewModel;

public abstract class SingleLayoutBinding extends ViewDataBinding {
  // views
  public final LinearLayout mLayout;
  // variables
  protected WeatherViewModel mViewModel;

  protected SingleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout mLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLayout = mLayout;
  }
  public abstract void setViewModel(WeatherViewModel ViewModel);
}

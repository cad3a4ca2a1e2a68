/*
 * Abstract data binding base that exposes the layout's action button and holds the
 * WeatherViewModel that subclasses set through setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.weather2.WeatherViewModel;

public abstract class FolderBaseBinding extends ViewDataBinding {
   public final AppCompatButton actionButton;
   protected WeatherViewModel mViewModel;

   protected FolderBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton actionButton) {
      super(bindingComponent, root, localFieldCount);
      this.actionButton = actionButton;
   }

   public abstract void setViewModel(WeatherViewModel viewModel);
}

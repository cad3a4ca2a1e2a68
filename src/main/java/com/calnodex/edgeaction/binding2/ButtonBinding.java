/*
 * Abstract data-binding base that keeps one AppCompatButton handed in at construction and holds a
 * WeatherViewModel slot, which subclasses fill through setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.weather2.WeatherViewModel;

public abstract class ButtonBinding
  extends ViewDataBinding
{
  public final AppCompatButton button;
  protected WeatherViewModel viewModel;
  
  protected ButtonBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton button)
  {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
  }
  
  /**
   * How the stored model is observed and applied to the button is left to each implementing
   * subclass.
   */
  public abstract void setViewModel(WeatherViewModel viewModel);
}

/*
 * Base for a data binding whose layout has a permission button and an action container. The
 * concrete subclass passes both views to the constructor, which stores them in final fields so
 * callers can reach them without a view lookup.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding extends ViewDataBinding {
  // views
  public final AppCompatButton permissionButton;
  public final LinearLayout actionContainer;

  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatButton permissionButton
    , LinearLayout actionContainer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionButton = permissionButton;
    this.actionContainer = actionContainer;
  }
}

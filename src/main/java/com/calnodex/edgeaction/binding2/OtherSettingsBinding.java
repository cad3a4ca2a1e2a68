/*
 * Base for a data binding that exposes one editable text field as a final field and holds a
 * GroupViewModel variable. The concrete subclass passes the field to the constructor and
 * implements setViewModel, while this class never assigns mViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.ui.edge_setting_other.GroupViewModel;

public abstract class OtherSettingsBinding extends ViewDataBinding {
  // views
  public final AppCompatEditText inputField;
  // variables
  protected GroupViewModel mViewModel;

  protected OtherSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatEditText inputField
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
  }
  public abstract void setViewModel(GroupViewModel ViewModel);
}

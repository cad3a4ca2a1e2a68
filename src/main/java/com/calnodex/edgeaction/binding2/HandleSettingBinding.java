/*
 * Abstract binding base that exposes a title TextView, a subtitle TextView and a divider View
 * received in its constructor. It also holds a HandleSettingScene slot, set through the abstract
 * setScene that subclasses implement.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.ui.setting.handle_setting.HandleSettingScene;

public abstract class HandleSettingBinding
  extends ViewDataBinding
{
  public final View divider;
  protected HandleSettingScene scene;
  public final TextView subtitleView;
  public final TextView titleView;
  
  protected HandleSettingBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TextView subtitleView, View divider)
  {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
  }
  
  public abstract void setScene(HandleSettingScene scene);
}

/*
 * Wires SettingScene's toolbar and toolbar_done views from the source view and routes clicks on
 * toolbar_done to onProClicked. Both lookups are required and throw if the view is absent. The
 * click listener is a debouncing one, so rapid repeated taps do not start ShoppingScene several
 * times.
 */
package com.calnodex.edgeaction.ui.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.calnodex.edgeaction.R;

public class SettingScene_ViewBinding implements Unbinder {
  private SettingScene target;

  private View proView;

  public SettingScene_ViewBinding(final SettingScene target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_done, "field 'mToolbarPro' and method 'onProClicked'");
    target.mToolbarPro = view;
    proView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}

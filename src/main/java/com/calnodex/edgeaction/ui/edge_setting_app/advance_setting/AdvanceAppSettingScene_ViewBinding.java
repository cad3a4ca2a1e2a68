/*
 * Fills AdvanceAppSettingScene's toolbar field from the inflated view and clears it again on
 * unbind.
 */
package com.calnodex.edgeaction.ui.edge_setting_app.advance_setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class AdvanceAppSettingScene_ViewBinding implements Unbinder {
  private AdvanceAppSettingScene target;

  public AdvanceAppSettingScene_ViewBinding(AdvanceAppSettingScene target, View source) {
    this.target = target;

    // Fails when the layout has no view with R.id.toolbar or that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AdvanceAppSettingScene target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

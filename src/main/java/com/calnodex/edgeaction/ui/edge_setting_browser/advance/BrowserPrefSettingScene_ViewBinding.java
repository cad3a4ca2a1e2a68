/*
 * Fills the activity's toolbar field from the given root view when ButterKnife binds that
 * activity.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser.advance;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class BrowserPrefSettingScene_ViewBinding implements Unbinder {
  private BrowserPrefSettingScene target;

  public BrowserPrefSettingScene_ViewBinding(BrowserPrefSettingScene target, View source) {
    this.target = target;

    // Throws if no view has this id or it is not a Toolbar, so the layout must provide one.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}

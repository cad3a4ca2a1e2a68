/*
 * ButterKnife binder that fills the scene's toolbar and ad container fields from a root view and
 * clears them again on unbind.
 */
package com.calnodex.edgeaction.ui.setting.handle_setting;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class HandleSettingScene_ViewBinding implements Unbinder {
  private HandleSettingScene target;

  public HandleSettingScene_ViewBinding(HandleSettingScene target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout must contain both.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdViewContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'mAdViewContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HandleSettingScene target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdViewContainer = null;
  }
}

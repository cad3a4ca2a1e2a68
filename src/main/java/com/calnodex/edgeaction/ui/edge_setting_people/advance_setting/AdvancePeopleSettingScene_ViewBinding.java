/*
 * Binds the toolbar of AdvancePeopleSettingScene by finding R.id.toolbar in the source view as a
 * Toolbar. The lookup is required, so a missing or mistyped view stops binding. unbind does
 * nothing.
 */
package com.calnodex.edgeaction.ui.edge_setting_people.advance_setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class AdvancePeopleSettingScene_ViewBinding implements Unbinder {
  private AdvancePeopleSettingScene target;

  public AdvancePeopleSettingScene_ViewBinding(AdvancePeopleSettingScene target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}

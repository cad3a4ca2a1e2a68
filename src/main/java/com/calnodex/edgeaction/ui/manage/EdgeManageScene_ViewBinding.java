/*
 * Fills EdgeManageScene's toolbar field from the given root view, and the lookup throws if no
 * Toolbar with that id exists; unbind leaves the field as set.
 */
package com.calnodex.edgeaction.ui.manage;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeManageScene_ViewBinding implements Unbinder {
  private EdgeManageScene target;

  public EdgeManageScene_ViewBinding(EdgeManageScene target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}

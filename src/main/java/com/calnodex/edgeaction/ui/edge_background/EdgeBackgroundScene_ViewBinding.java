/*
 * Butter Knife binding that finds the required toolbar view in the given root and assigns it to
 * the scene's mToolbar; unbind clears it again.
 */
package com.calnodex.edgeaction.ui.edge_background;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeBackgroundScene_ViewBinding implements Unbinder {
  private EdgeBackgroundScene target;

  public EdgeBackgroundScene_ViewBinding(EdgeBackgroundScene target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    EdgeBackgroundScene target = this.target;
    // target is cleared after the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

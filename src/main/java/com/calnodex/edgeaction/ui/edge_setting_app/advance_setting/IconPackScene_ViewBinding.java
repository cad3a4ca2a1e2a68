/*
 * Fills IconPackScene's toolbar, progress layout and list fields from the inflated view, and
 * unbind sets all three back to null.
 */
package com.calnodex.edgeaction.ui.edge_setting_app.advance_setting;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class IconPackScene_ViewBinding implements Unbinder {
  private IconPackScene target;

  public IconPackScene_ViewBinding(IconPackScene target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing from the layout or the view has a different type,
    // so the layout must contain all three.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.progressFrameLayout = Utils.findRequiredViewAsType(source, R.id.progressFrameLayout, "field 'progressFrameLayout'", ProgressFrameLayout.class);
    target.mRvIconPack = Utils.findRequiredViewAsType(source, R.id.rvIconPack, "field 'mRvIconPack'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IconPackScene target = this.target;
    // Unbind works once; after the target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.progressFrameLayout = null;
    target.mRvIconPack = null;
  }
}

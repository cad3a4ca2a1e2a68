/*
 * Assigns PurchaseScene's toolbar and list fields from views found in a source view, and clears
 * them again on unbind.
 */
package com.calnodex.edgeaction.ui.purchase;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class PurchaseScene_ViewBinding implements Unbinder {
  private PurchaseScene target;

  public PurchaseScene_ViewBinding(PurchaseScene target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain both views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvEdge = Utils.findRequiredViewAsType(source, R.id.rvEdge, "field 'mRvEdge'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseScene target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvEdge = null;
  }
}

/*
 * Assigns EdgeManageScene's toolbar, done button and edge list from the root view, and wires the
 * done button to onComplete through a debouncing click listener. unbind nulls the three fields and
 * detaches the click listener. It works only once, because it clears the target first and a second
 * call throws.
 */
package com.calnodex.edgeaction.ui.reorder;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeManageScene_ViewBinding implements Unbinder {
  private EdgeManageScene target;

  /**
   * Held separately from the target's field so unbind can still remove the click listener after
   * mToolbarDone has been nulled.
   */
  private View toolbarDoneView;

  public EdgeManageScene_ViewBinding(final EdgeManageScene target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarDoneView = target.mToolbarDone = Utils.findRequiredView(source, R.id.toolbar_done, "field 'mToolbarDone' and method 'onComplete'");
    // The debouncing listener ignores clicks that follow too quickly after one it has accepted, so
    // a fast double tap runs onComplete once.
    toolbarDoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplete();
      }
    });
    target.mRvEdge = Utils.findRequiredViewAsType(source, R.id.rvEdge, "field 'mRvEdge'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EdgeManageScene target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarDone = null;
    target.mRvEdge = null;

    toolbarDoneView.setOnClickListener(null);
    toolbarDoneView = null;
  }
}

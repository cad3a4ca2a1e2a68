/*
 * Connects EdgeRecentCallMain to its inflated layout. It stores the frame and the recycler view in
 * the target's fields and sends clicks on the permission button to requestPermission. unbind
 * clears the fields and the button's listener, and throws if it is called twice.
 */
package com.calnodex.edgeaction.view.edge_recent_call.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgeRecentCallMain_ViewBinding implements Unbinder {
  private EdgeRecentCallMain target;

  private View requestPermissionView;

  @UiThread
  public EdgeRecentCallMain_ViewBinding(final EdgeRecentCallMain target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if recentCallLayout is missing or is not a ProgressFrameLayout. The
    // error message names the field.
    target.mRecentCallLayout = Utils.findRequiredViewAsType(source, R.id.recentCallLayout, "field 'mRecentCallLayout'", ProgressFrameLayout.class);
    target.mRvRecentCall = Utils.findRequiredViewAsType(source, R.id.rvRecentCall, "field 'mRvRecentCall'", RecyclerView.class);
    // The layout must include btnRequestPermission even though the target keeps no field for it.
    // The view is held here only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnRequestPermission, "method 'requestPermission'");
    requestPermissionView = view;
    // Repeated clicks in quick succession are dropped, so a double tap sends one permission
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
  }

  @CallSuper
  public void unbind() {
    EdgeRecentCallMain target = this.target;
    // The first call clears target, so a second call throws instead of working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecentCallLayout = null;
    target.mRvRecentCall = null;

    // Detaching the listener stops the button from keeping a reference to the old target.
    requestPermissionView.setOnClickListener(null);
    requestPermissionView = null;
  }
}

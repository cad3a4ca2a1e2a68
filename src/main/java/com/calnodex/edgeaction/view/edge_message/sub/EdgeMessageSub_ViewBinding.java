/*
 * Connects EdgeMessageSub to its inflated layout. The constructor finds the permission layout and
 * request button by id, stores them in the target's fields, and sends button clicks to
 * requestPermission. unbind clears those fields and the listener, and may run only once.
 */
package com.calnodex.edgeaction.view.edge_message.sub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeMessageSub_ViewBinding implements Unbinder {
  private EdgeMessageSub target;

  private View requestPermissionView;

  @UiThread
  public EdgeMessageSub_ViewBinding(final EdgeMessageSub target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain both
    // permissionLayout and btnRequestPermission.
    target.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
    view = Utils.findRequiredView(source, R.id.btnRequestPermission, "field 'mBtnRequestPermission' and method 'requestPermission'");
    target.mBtnRequestPermission = view;
    requestPermissionView = view;
    // Clicks right after a handled one are dropped, so a quick double tap sends one permission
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
    EdgeMessageSub target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPermissionLayout = null;
    target.mBtnRequestPermission = null;

    // Removing the listener stops the button from keeping a reference to the old target.
    requestPermissionView.setOnClickListener(null);
    requestPermissionView = null;
  }
}

/*
 * Connects an EdgeRecentCallSub to its inflated view. The constructor looks up each required child
 * by id, assigns it to the matching field of the target, and hooks the permission button to
 * requestPermission through a debouncing click listener. unbind may run once; it drops the target
 * and detaches the click listener.
 */
package com.calnodex.edgeaction.view.edge_recent_call.sub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgeRecentCallSub_ViewBinding implements Unbinder {
  private EdgeRecentCallSub target;

  private View requestPermissionView;

  public EdgeRecentCallSub_ViewBinding(final EdgeRecentCallSub target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent, naming the field in the message, so a
    // layout missing any of these ids fails at bind time.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", ProgressFrameLayout.class);
    target.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
    target.mInfoLayout = Utils.findRequiredView(source, R.id.infoLayout, "field 'mInfoLayout'");
    target.mTvOutgoingDuation = Utils.findRequiredViewAsType(source, R.id.tvOutgoingDuration, "field 'mTvOutgoingDuation'", TextView.class);
    target.mTvIncomingDuration = Utils.findRequiredViewAsType(source, R.id.tvIncomingDuration, "field 'mTvIncomingDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRequestPermission, "method 'requestPermission'");
    requestPermissionView = view;
    // Debouncing ignores rapid repeat taps, so a double tap does not start two permission
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.requestPermission();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks a binding that was already released; the view fields set on the target
    // are left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    requestPermissionView.setOnClickListener(null);
    requestPermissionView = null;
  }
}

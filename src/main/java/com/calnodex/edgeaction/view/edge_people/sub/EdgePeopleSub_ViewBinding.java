/*
 * Connects EdgePeopleSub's bound fields to views found in a source view and sends request-button
 * clicks to requestPermission. unbind reverses this once and throws on a second call.
 */
package com.calnodex.edgeaction.view.edge_people.sub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgePeopleSub_ViewBinding implements Unbinder {
  private EdgePeopleSub target;

  private View requestPermissionView;

  public EdgePeopleSub_ViewBinding(final EdgePeopleSub target, View source) {
    this.target = target;

    View view;
    // Looks the view up by id; the description string names the field in the error raised when the
    // id is missing.
    target.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
    view = Utils.findRequiredView(source, R.id.btnRequestPermission, "field 'mBtnRequestPermission' and method 'requestPermission'");
    target.mBtnRequestPermission = view;
    // Kept separately so unbind can clear the listener after the target's field has been nulled.
    requestPermissionView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps sends a single
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
  }

  @Override
  public void unbind() {
    EdgePeopleSub target = this.target;
    // Nulling target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPermissionLayout = null;
    target.mBtnRequestPermission = null;

    // Removing the listener drops the click handler's reference to the old target.
    requestPermissionView.setOnClickListener(null);
    requestPermissionView = null;
  }
}

/*
 * Fills EdgePlannerMain's four view fields from the given root and attaches the add-event and
 * request-permission click handlers, keeping both buttons in its own fields. Each lookup throws if
 * its id is missing.
 */
package com.calnodex.edgeaction.view.edge_planner.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class EdgePlannerMain_ViewBinding implements Unbinder {
  private EdgePlannerMain target;

  private View addEventButton;

  private View requestPermissionButton;

  public EdgePlannerMain_ViewBinding(final EdgePlannerMain target, View source) {
    this.target = target;

    View view;
    target.mMainPermissionLayout = Utils.findRequiredView(source, R.id.mainPermissionLayout, "field 'mMainPermissionLayout'");
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", ProgressFrameLayout.class);
    target.mRvEvent = Utils.findRequiredViewAsType(source, R.id.rvEvent, "field 'mRvEvent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddEvent, "field 'mBtnAddEvent' and method 'onAddEvent'");
    target.mBtnAddEvent = view;
    addEventButton = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so rapid
    // taps run onAddEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddEvent();
      }
    });
    // btnRequestPermission has no field on the target; only its click handler, which calls
    // requestPermission, is attached.
    view = Utils.findRequiredView(source, R.id.btnRequestPermission, "method 'requestPermission'");
    requestPermissionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.requestPermission();
      }
    });
  }

  @Override
  public void unbind() {
  }
}

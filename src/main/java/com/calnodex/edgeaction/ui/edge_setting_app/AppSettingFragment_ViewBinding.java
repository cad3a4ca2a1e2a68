/*
 * Connects AppSettingFragment's annotated fields and its advance-setting button to views found
 * under the source view, and undoes this on unbind. The constructor fills each field by id and
 * attaches a debouncing click listener that calls onAdvanceSetting. unbind nulls the fields,
 * detaches the listener and can run only once.
 */
package com.calnodex.edgeaction.ui.edge_setting_app;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class AppSettingFragment_ViewBinding implements Unbinder {
  private AppSettingFragment target;

  private View viewAdvanceSetting;

  public AppSettingFragment_ViewBinding(final AppSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field in its message.
    target.mRootLayout = Utils.findRequiredView(source, R.id.rootView, "field 'mRootLayout'");
    target.mRvApp = Utils.findRequiredViewAsType(source, R.id.rvApp, "field 'mRvApp'", RecyclerView.class);
    target.mDeviceAppLayout = Utils.findRequiredViewAsType(source, R.id.deviceAppLayout, "field 'mDeviceAppLayout'", ProgressFrameLayout.class);
    target.mRvDeviceApp = Utils.findRequiredViewAsType(source, R.id.rvAppList, "field 'mRvDeviceApp'", RecyclerView.class);
    target.mRvOther = Utils.findRequiredViewAsType(source, R.id.rvOther, "field 'mRvOther'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAdvanceSetting, "method 'onAdvanceSetting'");
    // Kept so unbind can detach the click listener from the same view.
    viewAdvanceSetting = view;
    // Debouncing drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdvanceSetting();
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mRvApp = null;
    target.mDeviceAppLayout = null;
    target.mRvDeviceApp = null;
    target.mRvOther = null;

    viewAdvanceSetting.setOnClickListener(null);
    viewAdvanceSetting = null;
  }
}

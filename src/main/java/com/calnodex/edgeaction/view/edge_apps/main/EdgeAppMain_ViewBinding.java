/*
 * Binds the app edge panel's one required list view, rvApp, onto its mRvApp field; binding fails
 * at once if the layout lacks that view.
 */
package com.calnodex.edgeaction.view.edge_apps.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeAppMain_ViewBinding implements Unbinder {
  private EdgeAppMain scene;

  public EdgeAppMain_ViewBinding(EdgeAppMain scene, View view) {
    this.scene = scene;
    scene.mRvApp = Utils.findRequiredViewAsType(view, R.id.rvApp, "field 'mRvApp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

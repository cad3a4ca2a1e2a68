/*
 * Binds the tool fragment's selected grid, loading container and catalogue grid by id from the
 * inflated root view. Each lookup is required, so a layout missing one of these ids, or holding a
 * view of another type, stops binding. unbind does nothing.
 */
package com.calnodex.edgeaction.ui.edge_setting_tool;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;

public class ToolSettingFragment_ViewBinding implements Unbinder {
  public ToolSettingFragment_ViewBinding(ToolSettingFragment target, View source) {
    target.mRvTool = Utils.findRequiredViewAsType(source, R.id.rvTool, "field 'mRvTool'", RecyclerView.class);
    target.mAllToolLayout = Utils.findRequiredViewAsType(source, R.id.allToolLayout, "field 'mAllToolLayout'", ProgressFrameLayout.class);
    target.mRvAllTool = Utils.findRequiredViewAsType(source, R.id.rvAllTool, "field 'mRvAllTool'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

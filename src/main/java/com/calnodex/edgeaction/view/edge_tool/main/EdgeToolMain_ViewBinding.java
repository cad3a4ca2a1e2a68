/*
 * Assigns the rvTool RecyclerView found under the given root to EdgeToolMain.mRvTool. The required
 * lookup throws when that id is absent or is not a RecyclerView.
 */
package com.calnodex.edgeaction.view.edge_tool.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeToolMain_ViewBinding implements Unbinder {
  public EdgeToolMain_ViewBinding(EdgeToolMain target, View source) {
    target.mRvTool = Utils.findRequiredViewAsType(source, R.id.rvTool, "field 'mRvTool'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Binds the fragment's RecyclerView field to the rvEdgeList view inside the given source view. The
 * lookup throws if that view is missing or is not a RecyclerView.
 */
package com.calnodex.edgeaction.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeStateListFragment_ViewBinding implements Unbinder {
  private EdgeStateListFragment target;

  public EdgeStateListFragment_ViewBinding(EdgeStateListFragment target, View source) {
    this.target = target;

    target.mRvEdgeList = Utils.findRequiredViewAsType(source, R.id.rvEdgeList, "field 'mRvEdgeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Assigns the rvSoftKey RecyclerView found under the given root to EdgeSoftKeyMain.mRvSoftKey. The
 * required lookup throws if the id is absent or of another type.
 */
package com.calnodex.edgeaction.view.edge_softkey.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeSoftKeyMain_ViewBinding implements Unbinder {
  public EdgeSoftKeyMain_ViewBinding(EdgeSoftKeyMain target, View source) {
    target.mRvSoftKey = Utils.findRequiredViewAsType(source, R.id.rvSoftKey, "field 'mRvSoftKey'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}

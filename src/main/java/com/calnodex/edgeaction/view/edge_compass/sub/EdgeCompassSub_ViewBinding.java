/*
 * Fills EdgeCompassSub's description field by looking up the tvDesc view in the given root as a
 * TextView; unbind leaves the field unchanged.
 */
package com.calnodex.edgeaction.view.edge_compass.sub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class EdgeCompassSub_ViewBinding implements Unbinder {
  public EdgeCompassSub_ViewBinding(EdgeCompassSub target, View source) {
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Fills SetupScene's loading view and description TextView from the source view. Both are
 * required, so a missing id, or a tvDesc that is not a TextView, throws during binding.
 */
package com.calnodex.edgeaction.ui.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class SetupScene_ViewBinding implements Unbinder {
  private SetupScene target;

  public SetupScene_ViewBinding(SetupScene target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mTvSetupDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvSetupDesc'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

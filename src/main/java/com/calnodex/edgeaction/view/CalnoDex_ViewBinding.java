package com.calnodex.edgeaction.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

/**
 * Fills the three CalnoDex view fields from the given root; each lookup throws if its id is
 * missing.
 */
public class CalnoDex_ViewBinding implements Unbinder {
  private CalnoDex target;

  public CalnoDex_ViewBinding(CalnoDex target, View source) {
    this.target = target;

    target.mSubHeader = Utils.findRequiredView(source, R.id.subHeader, "field 'mSubHeader'");
    // Also checks the view is a TextView, so setText in bindListeners cannot hit a wrong type.
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'mTvSubTitle'", TextView.class);
    target.btnSetting = Utils.findRequiredView(source, R.id.btnSetting, "field 'btnSetting'");
  }

  @Override
  public void unbind() {
  }
}

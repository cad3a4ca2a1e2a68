package com.calnodex.edgeaction.ui.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calnodex.edgeaction.R;

public class SetupScene_ViewBinding implements Unbinder {
  private SetupScene target;

  public SetupScene_ViewBinding(SetupScene target, View source) {
    this.target = target;

    // The loading view is fetched without a type, so any view class works for this id.
    target.mLoadingView = butterknife.a.b.a(source, R.id.loadingView, "field 'mLoadingView'");
    target.mTvSetupDesc = butterknife.a.b.a(source, R.id.tvDesc, "field 'mTvSetupDesc'", TextView.class);
  }
}

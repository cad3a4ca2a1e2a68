/*
 * Secondary browser page that inflates its layout once and reuses it, binding ButterKnife on each
 * call; its model, listener and destroy hooks are empty.
 */
package com.calnodex.edgeaction.feature.browser.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.util.AppUtils;

public class SubBrowserPage extends AdPage {
  private View view;

  public SubBrowserPage(Context context) {
    super(context);
  }

  @Override
  public View onCreateView(ViewGroup container) {
    // After the first call the view is cached, so later containers are not used for inflation and
    // the same view is returned and bound again.
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.sub_browser, container, false);
    }

    ButterKnife.bind(this, view);
    initModel();
    registerListeners();
    return view;
  }

  @Override
  public void onDestroy() {

  }

  @Override
  public String title() {
    return AppUtils.getString(R.string.sub_title_browser_edge);
  }

  public void initModel() {

  }

  public void registerListeners() {

  }
}

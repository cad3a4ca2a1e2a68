/*
 * Secondary world clock page that inflates its layout on first use and returns that same view
 * afterwards, binding ButterKnife on each call; model, listener and destroy hooks do nothing.
 */
package com.calnodex.edgeaction.feature.worldclock.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.util.AppUtils;

public class SubWorldClockPage extends AdPage {
  private View view;

  public SubWorldClockPage(Context context) {
    super(context);
  }

  @Override
  public View onCreateView(ViewGroup container) {
    // After the first call the container argument is not used, and ButterKnife binds to the cached
    // view again.
    if (view == null) {
      view = LayoutInflater.from(getContext()).inflate(R.layout.sub_worldclock, container, false);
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
    return AppUtils.getString(R.string.sub_title_worldclock);
  }

  public void initModel() {

  }

  public void registerListeners() {

  }
}

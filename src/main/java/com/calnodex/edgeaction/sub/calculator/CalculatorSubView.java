/*
 * Calculator page that inflates R.layout.sub_calculator once, caches it, and returns the same view
 * on every later onCreateView. Each call still rebinds ButterKnife and runs setupData and
 * setupListeners, which are empty hooks, so anything added to them would run on every call.
 */
package com.calnodex.edgeaction.sub.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.util.AppUtils;

public class CalculatorSubView extends AdPage {

  private View contentView;

  public CalculatorSubView(Context context) {
    super(context);
  }

  @Override
  public String title() {
    return AppUtils.getString(R.string.sub_title_calculator_edge);
  }

  @Override
  public View onCreateView(ViewGroup parent) {
    if (contentView == null) {
      contentView = LayoutInflater.from(context).inflate(R.layout.sub_calculator, parent, false);
    }

    ButterKnife.bind(this, contentView);
    setupData();
    setupListeners();

    return contentView;
  }

  @Override public void onDestroy() {
    // Do nothing
  }

  public void setupData() {
  }

  public void setupListeners() {
  }

}

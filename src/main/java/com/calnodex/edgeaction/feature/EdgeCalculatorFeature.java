/*
 * Supplies the calculator panel: EdgeCalculatorMain in the main area and CalculatorSubView in the
 * sub area. hasSettings returns false, so EdgeFeature makes the settings button invisible.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;

import com.calnodex.edgeaction.sub.calculator.CalculatorSubView;
import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.view.edge_calculator.main.EdgeCalculatorMain;

public class EdgeCalculatorFeature extends EdgeFeature {
  public EdgeCalculatorFeature(Context context) {
    super(context);
  }

  @Override protected boolean hasSettings() {
    return false;
  }

  @Override public PermissionPage createMainPresenter() {
    return new EdgeCalculatorMain(getContext());
  }

  @Override public AdPage createSubPresenter() {
    return new CalculatorSubView(getContext());
  }

  /**
   * Empty, so a call through the click listener that EdgeFeature still attaches to the hidden
   * button has no effect.
   */
  @Override public void openSettings() {
  }
}

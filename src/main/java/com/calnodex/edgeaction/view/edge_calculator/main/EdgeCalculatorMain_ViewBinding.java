/*
 * Fills the calculator page's four bound view fields by looking up each id in the inflated root; a
 * lookup fails with an error naming the field when the view is missing or has the wrong type.
 * unbind leaves the fields as they are.
 */
package com.calnodex.edgeaction.view.edge_calculator.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.view.edge_calculator.external.CalculatorEditText;

public class EdgeCalculatorMain_ViewBinding implements Unbinder {
  public EdgeCalculatorMain_ViewBinding(EdgeCalculatorMain target, View source) {
    target.mRvCalculator = Utils.findRequiredViewAsType(source, R.id.rvCalculator, "field 'mRvCalculator'", RecyclerView.class);
    target.mDisplayView = Utils.findRequiredViewAsType(source, R.id.display, "field 'mDisplayView'", RelativeLayout.class);
    target.mFormulaEditText = Utils.findRequiredViewAsType(source, R.id.formula, "field 'mFormulaEditText'", CalculatorEditText.class);
    target.mResultEditText = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResultEditText'", CalculatorEditText.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Fills the key text field of a calculator key holder from the row view, and throws if tvKey is
 * missing or is not a TextView.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnodex.edgeaction.R;

public class FIXCalculatorKeyViewHolder_ViewBinding implements Unbinder {
  public FIXCalculatorKeyViewHolder_ViewBinding(FIXCalculatorKeyViewHolder target, View source) {
    target.mTvKey = Utils.findRequiredViewAsType(source,R.id.tvKey, "field 'mTvKey'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}

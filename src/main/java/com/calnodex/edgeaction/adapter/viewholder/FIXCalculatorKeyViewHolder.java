/*
 * Shows one calculator key as text on a coloured cell, and reports taps on it to an item click
 * listener. bindItem takes a CalculatorButton, sets its text, and paints the whole row view with
 * calculator_num for number keys or calculator_other for all other keys.
 */
package com.calnodex.edgeaction.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.base.SimpleViewHolder;
import com.calnodex.edgeaction.order.CalculatorButton;

public class FIXCalculatorKeyViewHolder extends SimpleViewHolder {

  @BindView(R.id.tvKey) TextView mTvKey;

  public FIXCalculatorKeyViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @Override public void bindTo(final OnItemClickListener listener) {
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(getAdapterPosition(), FIXCalculatorKeyViewHolder.this, getItemId
              ());
        }
      }
    });
  }

  @Override public void bindItem(Object obj) {
    if (obj instanceof CalculatorButton) {
      CalculatorButton item = (CalculatorButton) obj;
      mTvKey.setText(item.getText());
      boolean isNum = item.isNumber();
      // Both branches set a background, so a recycled cell never keeps the colour of the key it
      // showed before.
      itemView.setBackgroundResource(isNum ? R.color.calculator_num : R.color.calculator_other);
    }
  }

  @Override public void bindExtra(Object obj) {

  }

}

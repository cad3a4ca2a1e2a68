/*
 * Click listener that hands every click, with the clicked view, to the given ContactSubView's
 * onPeopleClick.
 */
package com.calnodex.edgeaction.sub.people;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

  private final ContactSubView listener;

  public ClickForwarder(ContactSubView listener) {
    this.listener = listener;
  }

  @Override
  public final void onClick(View view) {
    listener.onPeopleClick(view);
  }
}

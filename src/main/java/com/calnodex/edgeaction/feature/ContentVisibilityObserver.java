/*
 * Forwards each full-screen flag emitted by the LiveData to EdgeFeature.applyVisibility for its
 * owner; a null value would fail when unboxed to boolean.
 */
package com.calnodex.edgeaction.feature;

import androidx.lifecycle.Observer;

public final class ContentVisibilityObserver implements Observer {

  private final EdgeFeature owner;

  public ContentVisibilityObserver(EdgeFeature owner) {
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object t) {
    EdgeFeature.applyVisibility(owner, ((Boolean) t).booleanValue());
  }
}

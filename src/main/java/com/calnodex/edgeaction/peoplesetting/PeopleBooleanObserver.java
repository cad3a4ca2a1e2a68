package com.calnodex.edgeaction.peoplesetting;

import androidx.lifecycle.Observer;

/**
 * Passes each Boolean emitted by the one-column setting to
 * PeopleSettingFragment.handleOneColumnChange, which swaps the list's layout manager.
 */
public final class PeopleBooleanObserver implements Observer {
  private final PeopleSettingFragment fragment;

  public PeopleBooleanObserver(PeopleSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object p1) {
    PeopleSettingFragment.handleOneColumnChange(this.fragment, (Boolean) p1);
  }
}

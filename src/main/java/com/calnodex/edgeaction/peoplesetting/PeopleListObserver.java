package com.calnodex.edgeaction.peoplesetting;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Hands each list emitted by the observed LiveData to PeopleViewModel.onPeopleListChanged, which
 * replaces that view model's md people list.
 */
public final class PeopleListObserver implements Observer {
  private final PeopleViewModel viewModel;

  public PeopleListObserver(PeopleViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onChanged(Object p1) {
    PeopleViewModel.onPeopleListChanged(this.viewModel, (List) p1);
  }
}

/*
 * Passes each list from the observed group-item LiveData to the view model, which applies it and
 * stops observing.
 */
package com.calnodex.edgeaction.ui.edge_setting_other;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AppListObserver implements Observer {
  private final GroupViewModel viewModel;

  public AppListObserver(GroupViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onChanged(Object value) {
    GroupViewModel.applyLoadedApps(viewModel, (List) value);
  }
}

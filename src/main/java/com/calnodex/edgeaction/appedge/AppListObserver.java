/*
 * Receives each group list emitted by the repository LiveData and hands it to the view model,
 * which stores it as its groups.
 */
package com.calnodex.edgeaction.appedge;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AppListObserver implements Observer {
    private final AppSettingViewModel viewModel;

    public AppListObserver(AppSettingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        AppSettingViewModel.handleLoaded(this.viewModel, (List) obj);
    }
}

/*
 * Relays each folder click event from the view model to the settings fragment, which records the
 * folder and shows its quick action menu.
 */
package com.calnodex.edgeaction.appedge;

import androidx.lifecycle.Observer;

public final class AppClickObserver implements Observer {
    private final AppSettingFragment fragment;

    public AppClickObserver(AppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppSettingFragment.onAppClick(this.fragment, (AppSettingViewModel.AppClickEvent) obj);
    }
}

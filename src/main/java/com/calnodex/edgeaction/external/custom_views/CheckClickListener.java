/*
 * Click listener bound to one DeviceHelpView that forwards each click, with the clicked view, to
 * DeviceHelpView.launchFrom.
 */
package com.calnodex.edgeaction.external.custom_views;

import android.view.View;

/**
 * Opens the help page.
 */
final class CheckClickListener implements View.OnClickListener {
    private final DeviceHelpView view;

    CheckClickListener(DeviceHelpView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DeviceHelpView.launchFrom(view, v);
    }
}

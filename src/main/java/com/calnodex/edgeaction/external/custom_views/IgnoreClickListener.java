/*
 * Click listener bound to one DeviceHelpView that forwards each click, with the clicked view, to
 * DeviceHelpView.dismissFrom.
 */
package com.calnodex.edgeaction.external.custom_views;

import android.view.View;

/**
 * Hides the banner for good.
 */
final class IgnoreClickListener implements View.OnClickListener {
    private final DeviceHelpView view;

    IgnoreClickListener(DeviceHelpView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DeviceHelpView.dismissFrom(view, v);
    }
}

/*
 * Relays each action code posted on the view model's action LiveData to the settings fragment,
 * which picks the screen to open.
 */
package com.calnodex.edgeaction.appedge;

import androidx.lifecycle.Observer;

public final class ActionObserver implements Observer {
    private final AppSettingFragment fragment;

    public ActionObserver(AppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AppSettingFragment.onActionEvent(this.fragment, (Integer) obj);
    }
}

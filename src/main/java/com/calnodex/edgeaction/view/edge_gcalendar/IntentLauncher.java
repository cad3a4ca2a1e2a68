/*
 * Wraps an intent in an ActionCallback so it can be handed off and started later; onAction starts
 * it from the application context with a slide animation.
 */
package com.calnodex.edgeaction.view.edge_gcalendar;

import android.content.Intent;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.util.AppUtils;

/**
 * Action that starts the given intent
 */
public final class IntentLauncher implements ActionCallback {
    private final Intent intent;

    public IntentLauncher(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void onAction() {
        Intent startIntent = intent;
        AppUtils.startActivityWithSlideAnimation(App.getInstance(),
                startIntent);
    }
}

/*
 * Action that starts the stored intent from the application instance with a slide animation when
 * run. SpotifyPlayer queues it on the command sender to open album, artist or track links.
 */
package com.calnodex.edgeaction.view.edge_new_spotify;

import android.content.Intent;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.callback.ActionCallback;
import com.calnodex.edgeaction.util.AppUtils;

public final class OpenIntentTask implements ActionCallback {
    private final Intent intent;

    public OpenIntentTask(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void onAction() {
        AppUtils.startActivityWithSlideAnimation(App.getInstance(), this.intent);
    }
}

/*
 * Passes a failed sign-in task's exception to the given login scene, which logs it and reports the
 * failure to the account listeners.
 */
package com.calnodex.edgeaction.view.edge_gcalendar;

import com.google.android.gms.tasks.OnFailureListener;

public final class LoginFailureListener implements OnFailureListener {
    private final GsuiteLoginScene scene;

    public LoginFailureListener(GsuiteLoginScene scene) {
        this.scene = scene;
    }

    @Override
    public final void onFailure(Exception e) {
        GsuiteLoginScene.handleSignInFailure(scene, e);
    }
}

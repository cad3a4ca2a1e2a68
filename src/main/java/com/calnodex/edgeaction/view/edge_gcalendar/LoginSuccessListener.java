/*
 * Passes a successful sign-in task's result to the given login scene. The result is cast to
 * GoogleSignInAccount because the listener uses the raw OnSuccessListener type.
 */
package com.calnodex.edgeaction.view.edge_gcalendar;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LoginSuccessListener implements OnSuccessListener {
    private final GsuiteLoginScene scene;

    public LoginSuccessListener(GsuiteLoginScene scene) {
        this.scene = scene;
    }

    @Override
    public final void onSuccess(Object result) {
        GsuiteLoginScene.handleSignInSuccess(scene, (GoogleSignInAccount) result);
    }
}

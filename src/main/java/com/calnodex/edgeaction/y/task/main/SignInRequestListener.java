/*
 * Callback that opens the owning GoogleTasksPage's login screen when its action fires;
 * GoogleTasksPage passes it along with its sign-in command.
 */
package com.calnodex.edgeaction.y.task.main;

import com.calnodex.edgeaction.callback.ActionCallback;

public final class SignInRequestListener implements ActionCallback {

    private final GoogleTasksPage owner;

    public SignInRequestListener(GoogleTasksPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        owner.openLoginScene();
    }
}

/*
 * Forwards the exception from a failed Google sign-in task to BackupFragment.onSignInFailure for
 * the held fragment, which then shows the signed-out state.
 */
package com.calnodex.edgeaction.ui.backup;

import com.google.android.gms.tasks.OnFailureListener;

public final class SignInFailureListener implements OnFailureListener {
    private final BackupFragment fragment;

    public SignInFailureListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception e) {
        BackupFragment.onSignInFailure(fragment, e);
    }
}

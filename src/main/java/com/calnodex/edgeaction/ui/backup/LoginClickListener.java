/*
 * Turns a click on the login preference into a call to BackupFragment.onLoginClick for the held
 * fragment, and returns its result to say whether the click was consumed.
 */
package com.calnodex.edgeaction.ui.backup;

import androidx.preference.Preference;

public final class LoginClickListener implements Preference.OnPreferenceClickListener {
    private final BackupFragment fragment;

    public LoginClickListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return BackupFragment.onLoginClick(fragment, preference);
    }
}

/*
 * Turns a click on the logout preference into a call to BackupFragment.onLogoutClick for the held
 * fragment, and returns its result to say whether the click was consumed.
 */
package com.calnodex.edgeaction.ui.backup;

import androidx.preference.Preference;

public final class LogoutClickListener implements Preference.OnPreferenceClickListener {
    private final BackupFragment fragment;

    public LogoutClickListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return BackupFragment.onLogoutClick(fragment, preference);
    }
}

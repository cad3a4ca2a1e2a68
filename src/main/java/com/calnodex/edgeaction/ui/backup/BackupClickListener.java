/*
 * Turns a click on the backup preference into a call to BackupFragment.onBackupClick for the held
 * fragment, and returns its result to say whether the click was consumed.
 */
package com.calnodex.edgeaction.ui.backup;

import androidx.preference.Preference;

public final class BackupClickListener implements Preference.OnPreferenceClickListener {
    private final BackupFragment fragment;

    public BackupClickListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return BackupFragment.onBackupClick(fragment, preference);
    }
}

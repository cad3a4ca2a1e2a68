/*
 * Turns a click on the restore preference into a call to BackupFragment.onRestoreClick for the
 * held fragment, and returns its result to say whether the click was consumed.
 */
package com.calnodex.edgeaction.ui.backup;

import androidx.preference.Preference;

public final class RestoreClickListener implements Preference.OnPreferenceClickListener {
    private final BackupFragment fragment;

    public RestoreClickListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return BackupFragment.onRestoreClick(fragment, preference);
    }
}

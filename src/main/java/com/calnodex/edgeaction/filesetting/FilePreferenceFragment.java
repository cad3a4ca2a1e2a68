/*
 * Shows a preference screen with one switch for showing hidden files, stored in PrefsStore under
 * the key pref_file_show_hidden. The switch is filled from storage and defaults to true when
 * nothing has been saved. Each toggle is written straight back to the store.
 */
package com.calnodex.edgeaction.filesetting;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.ui.setting.customize.ASwitchPreference;

public class FilePreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    PrefsStore appPreferences = App.getInstance().getPrefsStore();
    ASwitchPreference showHiddenPreference;

    public FilePreferenceFragment() {

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.files_setting);
        showHiddenPreference = (ASwitchPreference) findPreference(getString(R.string.pref_file_show_hidden));
        showHiddenPreference.setOnPreferenceChangeListener(this);
        updateShowHiddenState();
    }

    private void updateShowHiddenState() {
        // This literal key must match the one written in onPreferenceChange. If no value has been
        // saved, true is used.
        boolean showHidden = appPreferences.getBoolean("pref_file_show_hidden", true);
        showHiddenPreference.setChecked(showHidden);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        if (preference == showHiddenPreference) {
            boolean showHidden = (boolean) o;
            showHiddenPreference.setChecked(showHidden);
            appPreferences.setBoolean("pref_file_show_hidden", showHidden);
        }

        // Returning false keeps the library from saving the value itself, because the checked
        // state and PrefsStore are already updated above.
        return false;
    }
}

/*
 * Shows a preference screen with a single ruler-unit list backed by PrefsStore. The list is filled
 * from the stored unit when the screen is built. A change is written back and triggers a
 * RefreshDispatcher refresh only when the new unit differs from the stored one.
 */
package com.calnodex.edgeaction.compasssetting;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.RefreshDispatcher;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.ui.setting.customize.AListPreferences;

public class CompassPreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    PrefsStore appPreferences = App.getInstance().getPrefsStore();
    AListPreferences rulerUnitPreference;

    public CompassPreferenceFragment() {
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.compass_setting);
        // findPreference returns null when the key is absent from compass_setting, and the
        // listener call on the next line then throws.
        rulerUnitPreference = (AListPreferences) findPreference(getString(R.string.pref_ruler_unit));
        rulerUnitPreference.setOnPreferenceChangeListener(this);
        rulerUnitPreference.setValue(appPreferences.getRulerUnit());
        rulerUnitPreference.setSummary(appPreferences.getRulerUnit());
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        if (preference == rulerUnitPreference) {
            final String rulerUnit = String.valueOf(o);
            rulerUnitPreference.setValue(rulerUnit);
            rulerUnitPreference.setSummary(rulerUnit);
            // A choice equal to the saved unit skips both the store write and the refresh.
            if (!rulerUnit.equals(appPreferences.getRulerUnit())) {
                appPreferences.setRulerUnit(rulerUnit);
                RefreshDispatcher.getInstance().notifyRefresh();
            }
        }

        // Returning false stops the preference library from persisting the value itself. The value
        // and summary are already set above, and storage goes through PrefsStore instead.
        return false;
    }
}

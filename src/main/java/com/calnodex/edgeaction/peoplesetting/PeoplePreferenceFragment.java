package com.calnodex.edgeaction.peoplesetting;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.ui.setting.customize.ASwitchPreference;

/**
 * Both switches are written to EdgeSettingsSource here and false is returned, so the framework
 * stores nothing itself.
 */
public class PeoplePreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    EdgeSettingsSource peopleSettings = App.getInstance().getEdgeSettingsSource();
    SwitchPreference callDirectlyPreference;
    ASwitchPreference oneColumnPreference;

    public PeoplePreferenceFragment() {
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.people_setting);
        callDirectlyPreference = (SwitchPreference) findPreference(getString(R.string.pref_people_call_directly));
        callDirectlyPreference.setOnPreferenceChangeListener(this);
        callDirectlyPreference.setChecked(peopleSettings.isSnapEnabled());

        oneColumnPreference = (ASwitchPreference) findPreference(getString(R.string.pref_people_one_column));
        oneColumnPreference.setOnPreferenceChangeListener(this);
        // The one-column switch reads isRounded but writes through setShowLabel below; both must
        // refer to the same setting for the switch to stay in step.
        oneColumnPreference.setChecked(peopleSettings.isRounded());
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        if (preference == callDirectlyPreference) {
            boolean viewByTag = (boolean) o;
            callDirectlyPreference.setChecked(viewByTag);

            peopleSettings.setSnapEnabled(viewByTag);
        } else if (preference == oneColumnPreference) {
            Boolean showLabel = (Boolean) o;
            peopleSettings.setShowLabel(showLabel);
            oneColumnPreference.setChecked(showLabel);
        }

        return false;
    }
}

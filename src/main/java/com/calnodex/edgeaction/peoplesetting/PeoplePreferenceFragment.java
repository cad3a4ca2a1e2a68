/*
 * Shows two switches, call directly and one column, that are read from and written to
 * EdgeSettingsSource. Each switch is filled from the source when the screen is built. A toggle
 * updates both the switch and the source in the change listener.
 */
package com.calnodex.edgeaction.peoplesetting;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.ui.setting.customize.ASwitchPreference;

public class PeoplePreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    /**
     * Fetched when the fragment object is constructed, before onCreatePreferences runs.
     */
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
        callDirectlyPreference.setChecked(peopleSettings.isCallDirectly());

        oneColumnPreference = (ASwitchPreference) findPreference(getString(R.string.pref_people_one_column));
        oneColumnPreference.setOnPreferenceChangeListener(this);
        // setChecked does not invoke onPreferenceChange, so filling the switches here writes
        // nothing back to the source.
        oneColumnPreference.setChecked(peopleSettings.isPeopleOneColumn());
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        if (preference == callDirectlyPreference) {
            boolean callDirectly = (boolean) o;
            callDirectlyPreference.setChecked(callDirectly);

            peopleSettings.setCallDirectly(callDirectly);
        } else if (preference == oneColumnPreference) {
            // Here the source is written before the switch is updated, the reverse of the
            // call-directly branch.
            Boolean oneColumn = (Boolean) o;
            peopleSettings.setPeopleOneColumn(oneColumn);
            oneColumnPreference.setChecked(oneColumn);
        }

        // Returning false leaves persistence to EdgeSettingsSource, because each branch has
        // already set the switch state itself.
        return false;
    }
}

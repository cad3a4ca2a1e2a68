/*
 * Preference screen for the weather unit and location, loaded from R.xml.weather_setting, with its
 * summaries filled from PrefsStore. A unit change is written to PrefsStore and sent to
 * WeatherNotifier only when it differs from the stored unit. Clicking the location opens
 * WeatherLocationScene with request code 100. A RESULT_OK for that code refreshes the summary from
 * the stored location name.
 */
package com.calnodex.edgeaction.ui.edge_setting_weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.WeatherNotifier;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.ui.setting.customize.AListPreferences;

public class WeatherSettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    AListPreferences unitPref;
    Preference locationPref;

    PrefsStore preferences = App.getInstance().getPreferences();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 matches the request code passed in onPreferenceClick.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // The scene has already written the name before returning RESULT_OK, so the
                // summary is read from preferences and the result Intent is not used.
                String locationName = preferences.getWeatherLocationName();
                locationPref.setSummary(locationName);
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.addPreferencesFromResource(R.xml.weather_setting);

        // Both findPreference results are used without a null check, so these keys must exist in
        // the XML.
        unitPref = findPreference(getString(R.string.pref_weather_unit));
        unitPref.setOnPreferenceChangeListener(this);
        unitPref.setSummary(preferences.getWeatherUnit());
        unitPref.setValue(preferences.getWeatherUnit());

        locationPref = findPreference(getString(R.string.pref_weather_location));
        locationPref.setOnPreferenceClickListener(this);
        locationPref.setSummary(preferences.getWeatherLocationName());
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == locationPref) {
            Intent intent = new Intent(getContext(), WeatherLocationScene.class);
            startActivityForResult(intent, 100);
        }

        // False leaves the click unconsumed.
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == unitPref) {
            String value = String.valueOf(newValue);
            unitPref.setSummary(value);
            unitPref.setValue(value);

            // Choosing the unit that is already stored only refreshes the summary and sends no
            // notification.
            if (!value.equals(preferences.getWeatherUnit())) {
                preferences.setWeatherUnit(value);
                WeatherNotifier.getInstance().notifyWeatherChanged();
            }
        }

        // False tells the framework not to store newValue itself; setValue above and PrefsStore
        // have already taken it.
        return false;
    }
}

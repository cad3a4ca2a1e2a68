/*
 * Shows the browser preference screen from an XML resource and keeps its one-column switch in step
 * with the app-wide settings object. The switch starts from the stored value, and each toggle is
 * written to the settings and then applied to the switch by hand.
 */
package com.calnodex.edgeaction.ui.edge_setting_browser.advance;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.ui.setting.EdgeSettingsSource;
import com.calnodex.edgeaction.ui.setting.customize.ASwitchPreference;

public class BrowserPrefFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

  ASwitchPreference oneColumnPref;
  EdgeSettingsSource settings = App.getInstance().getSettings();

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    addPreferencesFromResource(R.xml.browser_setting);

    // The preference resource loaded above must define this key as an ASwitchPreference, or the
    // cast or the next call fails.
    oneColumnPref = (ASwitchPreference) findPreference(getString(R.string.pref_browser_one_column));
    oneColumnPref.setOnPreferenceChangeListener(this);
    oneColumnPref.setChecked(settings.isBrowserOneColumn());
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    if (preference == oneColumnPref) {
      Boolean showOneColumn = ((Boolean) newValue);
      settings.setBrowserOneColumn(showOneColumn);
      oneColumnPref.setChecked(showOneColumn);
    }
    // Returning false stops the preference framework from applying and saving the change itself,
    // which is why the value is stored and the switch set just above.
    return false;
  }
}

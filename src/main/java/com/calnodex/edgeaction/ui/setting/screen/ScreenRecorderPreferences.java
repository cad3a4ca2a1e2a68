/*
 * Builds the screen recorder preference screen from scr_setting and keeps three entries in sync
 * with PrefsStore: an audio switch, a file-name pattern list and a save-path entry.
 * onCreatePreferences looks up the entries, registers this object as their listener and then calls
 * restoreSettings to show the stored values. Switch and list changes are written straight to the
 * store. The path is chosen in FolderScene, which is started for request code 100, and it is saved
 * in onActivityResult when the result carries a NEW_FOLDER extra.
 */
package com.calnodex.edgeaction.ui.setting.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.common.DownloadPath;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.ui.folder.FolderScene;
import com.calnodex.edgeaction.ui.setting.customize.AListPreferences;
import com.calnodex.edgeaction.ui.setting.customize.ASwitchPreference;

public class ScreenRecorderPreferences extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Taken from the App singleton when the fragment is constructed, so App must already exist by
     * then.
     */
    PrefsStore prefs = App.getInstance().getPrefsStore();
    Preference savePathPref;
    AListPreferences fileNamePref;
    ASwitchPreference audioSwitch;

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.scr_setting);

        audioSwitch = (ASwitchPreference) findPreference(getString(R.string.pref_scr_audio));
        savePathPref = findPreference(getString(R.string.pref_scr_save_path));
        // The casts require scr_setting to declare these keys with the custom ASwitchPreference
        // and AListPreferences types; any other type throws ClassCastException here.
        fileNamePref = (AListPreferences) findPreference(getString(R.string.pref_scr_file_format));

        audioSwitch.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);
        fileNamePref.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);
        savePathPref.setOnPreferenceClickListener((Preference.OnPreferenceClickListener) this);

        // Runs after the lookups above because it writes into audioSwitch, savePathPref and
        // fileNamePref.
        restoreSettings();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == savePathPref) {
            Intent intent = new Intent(getActivity(), FolderScene.class);
            // The picker starts from the stored path, or from DownloadPath.downloadPath when
            // nothing has been saved yet. This key must match the one read in restoreSettings and
            // written in onActivityResult.
            intent.putExtra("INIT_FOLDER_KEY", prefs.getString(
                    "pref_scr_savepath",
                    DownloadPath.downloadPath));
            startActivityForResult(intent, 100);
        }
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == audioSwitch) {
            boolean isChecked = (boolean) newValue;
            audioSwitch.setChecked(isChecked);
            prefs.setBoolean("pref_scr_audio", isChecked);
        } else if (preference == fileNamePref) {
            fileNamePref.setSummary(String.valueOf(newValue));
            fileNamePref.setValue(String.valueOf(newValue));
            prefs.setString("pref_scr_filename", String.valueOf(newValue));
        }
        // Returning false stops the preference library from saving the new value itself. The
        // widget is updated by hand above, and the value is stored under this class's own
        // PrefsStore keys instead.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null &&
                data.hasExtra("NEW_FOLDER")) {
            String newFolder = data.getStringExtra("NEW_FOLDER");
            prefs.setString("pref_scr_savepath", newFolder);
            savePathPref.setSummary(newFolder);
        }
    }

    private void restoreSettings() {
        // Audio defaults to on when nothing has been stored yet.
        boolean audioChecked = prefs.getBoolean("pref_scr_audio", true);
        audioSwitch.setChecked(audioChecked);

        String savePath = prefs.getString("pref_scr_savepath", DownloadPath.downloadPath);
        savePathPref.setSummary(savePath);

        String defaultFileName = prefs.getString("pref_scr_filename", "yyMMdd_HHmmss");
        fileNamePref.setSummary(defaultFileName);
    }
}

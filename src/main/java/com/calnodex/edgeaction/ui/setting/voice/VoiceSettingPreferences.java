/*
 * Builds the voice recording preference screen from voice_setting and ties its save-path,
 * file-name and output-format entries to PrefsStore's voice accessors. Each entry's summary is
 * filled from the store when the screen is created, and list changes are written back immediately.
 * The save path comes from FolderScene, started with request code 100, and is stored in
 * onActivityResult. The output-format entry is hidden but keeps its summary and change listener.
 */
package com.calnodex.edgeaction.ui.setting.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.ui.folder.FolderScene;
import com.calnodex.edgeaction.ui.setting.customize.AListPreferences;

public class VoiceSettingPreferences extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Fetched from the App singleton at construction, so App must exist before this fragment is
     * created.
     */
    PrefsStore prefs = App.getInstance().getPrefsStore();
    Preference savePathPref;
    AListPreferences fileNamePref;
    AListPreferences outputFormatPref;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.voice_setting);

        savePathPref = findPreference(getString(R.string.pref_voice_save_path));
        savePathPref.setOnPreferenceClickListener((Preference.OnPreferenceClickListener) this);
        savePathPref.setSummary(prefs.getVoiceSavePath());

        fileNamePref = (AListPreferences) findPreference(getString(R.string.pref_voice_file_name));
        fileNamePref.setSummary(prefs.getVoiceFileNameFormat());
        fileNamePref.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);

        outputFormatPref = (AListPreferences) findPreference(getString(R.string.pref_voice_output_format));
        outputFormatPref.setSummary(prefs.getVoiceOutputFormat());
        outputFormatPref.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);
        // Hidden after setup, so the user cannot reach the format list even though its summary and
        // listener are set.
        outputFormatPref.setVisible(false);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == savePathPref) {
            openFolderPicker();
        }
        return false;
    }

    private void openFolderPicker() {
        Intent intent = new Intent(getActivity(), FolderScene.class);
        // The picker opens at the currently stored voice path.
        intent.putExtra("INIT_FOLDER_KEY", prefs.getVoiceSavePath());
        startActivityForResult(intent, 100);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == outputFormatPref) {
            outputFormatPref.setSummary(String.valueOf(newValue));
            outputFormatPref.setValue(String.valueOf(newValue));
            prefs.setVoiceOutputFormat(String.valueOf(newValue));
        } else if (preference == fileNamePref) {
            fileNamePref.setSummary(String.valueOf(newValue));
            fileNamePref.setValue(String.valueOf(newValue));
            prefs.setVoiceFileName(String.valueOf(newValue));
        }
        // Returning false keeps the preference library from persisting the value on its own;
        // storage goes through PrefsStore instead.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null &&
                data.hasExtra("NEW_FOLDER")) {
            String newFolder = data.getStringExtra("NEW_FOLDER");
            prefs.setVoiceSavePath(newFolder);
            // Reads the path back from the store rather than using newFolder, so the summary shows
            // whatever the store actually holds.
            savePathPref.setSummary(prefs.getVoiceSavePath());
        }
    }
}

/*
 * Settings page for the app list: it inflates the preference XML, shows the chosen icon pack and
 * keeps two switches in step with PrefsStore. Clicking the icon pack entry opens IconPackScene for
 * a result; when that returns RESULT_OK the preview is refreshed and ThemeManager is told the icon
 * pack must reload. Switch changes are written to PrefsStore by hand and announced to
 * ThemeManager.
 */
package com.calnodex.edgeaction.ui.edge_setting_app.advance_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.ui.setting.customize.ASwitchPreference;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ThemeManager;

/***
 *  App Setting
 */
public class AdvanceSettingFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    Preference iconPackPreference;
    ASwitchPreference showLabelPreference, oneColumnPreference;

    /**
     * Read once, when the fragment is constructed, from the App singleton.
     */
    PrefsStore appPreferences = App.getInstance().getPreferences();

    /**
     * Shows the selected icon pack and marks the cached one as not loaded so it is reloaded.
     */
    private void refreshIconPackPreview() {
        String selectedIconPack = appPreferences.getIconPack();
        // Nothing stored means no preview update and no icon pack reload.
        if (selectedIconPack == null) return;

        if (AppUtils.isPackageInstalled(selectedIconPack)) {
            iconPackPreference.setIcon(AppUtils.getAppIcon(selectedIconPack));
            iconPackPreference.setSummary(AppUtils.getAppLabel(selectedIconPack));
        } else if (selectedIconPack.equals("DEFAULT")) {
            iconPackPreference.setIcon(R.mipmap.ic_launcher);       //Edge Action icon name
            iconPackPreference.setSummary(AppUtils.getString(R.string.common_default));
        }

        // The cached pack is marked not loaded before the change notice, so whatever reacts to the
        // notice sees that it must reload.
        ThemeManager.getInstance().selectIconPack().loaded = false;
        ThemeManager.getInstance().notifyAppsChanged();
    }

    private void updatePreferences() {
        //Icon Pack
        String selectedIconPack = appPreferences.getIconPack();
        // Uses the same display rules as refreshIconPackPreview, skipping the preview when no pack is stored.
        if (selectedIconPack != null && AppUtils.isPackageInstalled(selectedIconPack)) {
            iconPackPreference.setIcon(AppUtils.getAppIcon(selectedIconPack));
            iconPackPreference.setSummary(AppUtils.getAppLabel(selectedIconPack));
        } else if ("DEFAULT".equals(selectedIconPack)) {
            iconPackPreference.setIcon(R.mipmap.ic_launcher);       //Edge Action icon name
            iconPackPreference.setSummary(AppUtils.getString(R.string.common_default));
        }

        //Show label
        boolean showLabel = appPreferences.isShowLabel();
        showLabelPreference.setChecked(showLabel);

        //Single Column
        boolean oneColumn = appPreferences.isAppOneColumn();
        oneColumnPreference.setChecked(oneColumn);
    }

    private void openIconPackPicker() {
        Intent intent = new Intent(getActivity(), IconPackScene.class);
        // 102 is matched in onActivityResult; IconPackScene sets RESULT_OK only after saving a
        // pick, so closing it any other way leaves the preview as it was.
        startActivityForResult(intent, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            refreshIconPackPreview();
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.app_setting);

        // Each key must exist in R.xml.app_setting; otherwise findPreference returns null and
        // setting the listener throws.
        iconPackPreference = findPreference(getString(R.string.pref_app_iconpack));
        iconPackPreference.setOnPreferenceClickListener(this);

        showLabelPreference = (ASwitchPreference) findPreference(getString(R.string.pref_app_show_label));
        showLabelPreference.setOnPreferenceChangeListener(this);

        oneColumnPreference = (ASwitchPreference) findPreference(getString(R.string.pref_app_one_column));
        oneColumnPreference.setOnPreferenceChangeListener(this);

        // Runs after all three fields are set, since it writes to each of them.
        updatePreferences();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == iconPackPreference) {
            openIconPackPicker();
        }
        // Returning false lets the preference go on with its default click handling; the picker
        // has already been started.
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        if (preference == showLabelPreference) {
            // Switch changes arrive as Boolean values.
            Boolean newValue = (Boolean) o;
            appPreferences.setShowLabel(newValue);
            showLabelPreference.setChecked(newValue);
            ThemeManager.getInstance().notifyGroupsChanged();
        } else if (preference == oneColumnPreference) {
            Boolean newValue = (Boolean) o;
            appPreferences.setAppOneColumn(newValue);
            oneColumnPreference.setChecked(newValue);
            ThemeManager.getInstance().notifyLayoutChanged();
        }
        // Returning false stops the preference from saving the new value itself; the store write
        // and setChecked above do that instead, so the switch and PrefsStore hold the same value.
        return false;
    }


}

/*
 * Preference screen with two switches. One turns the edge feature on or off and starts or stops
 * the edge service after a short delay; the other enables lighting only once notification access
 * is granted. Values are written to the settings store, and the enable switch also follows the
 * store's live value. onPreferenceChange always returns false, so neither switch updates itself,
 * and every checked state is set explicitly by the code below.
 */
package com.calnodex.edgeaction.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.EdgeServiceController;
import com.calnodex.edgeaction.data.EdgeServiceManager;
import com.calnodex.edgeaction.util.AppUtils;

public class MainSettingFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {
    private SwitchPreference edgeEnablePref;
    private SwitchPreference lightingPref;

    /**
     * These initializers call App.getInstance() when the fragment is constructed, so the
     * application object must already exist.
     */
    private EdgeSettingsSource settingStore = App.getInstance().getSettings();
    private EdgeServiceController lightController = EdgeServiceManager.getInstance();

    private Handler uiHandler = new Handler();

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.main_setting);

        edgeEnablePref = (SwitchPreference) findPreference(getString(R.string.pref_edge_enable));
        edgeEnablePref.setOnPreferenceChangeListener(this);

        lightingPref = (SwitchPreference) findPreference(getString(R.string.pref_edge_lighting));
        lightingPref.setOnPreferenceChangeListener(this);

        // While the switch copies the store's value, the change listener is detached, and it is
        // reattached right after.
        settingStore.getEdgeEnabledLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean enabled) {
                edgeEnablePref.setOnPreferenceChangeListener(null);
                edgeEnablePref.setChecked(enabled);
                edgeEnablePref.setOnPreferenceChangeListener(MainSettingFragment.this);
            }
        });
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if(preference == edgeEnablePref) {
            final boolean enabled = (boolean) newValue;
            edgeEnablePref.setChecked(enabled);
            settingStore.setEdgeEnabled(enabled);
            // The captured value decides what happens after 500 ms: true starts the controller and
            // false stops it. Quick repeated toggles queue one call each, and they run in the
            // order posted.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(enabled) {
                        lightController.start();
                    } else {
                        lightController.stop();
                    }
                }
            }, 500);


        }else if(preference == lightingPref) {
            // Lighting needs notification access, ask for it first
            if(!AppUtils.isNotificationEnabled(getContext())) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                // Request code 1001 is matched in onActivityResult; until then the switch keeps
                // its old state, because this method returns false.
                startActivityForResult(intent, 1001);
            } else {
                boolean enabled = (boolean) newValue;
                lightingPref.setChecked(enabled);
                settingStore.setEdgeLightingEnabled(enabled);
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1001) {
            // Access is checked again instead of trusting resultCode, so the switch and the stored
            // value match what the user actually chose in system settings.
            boolean enabled = AppUtils.isNotificationEnabled(getContext());
            lightingPref.setChecked(enabled);
            settingStore.setEdgeLightingEnabled(enabled);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both switches are reloaded from the store on every resume. The lighting summary shows
        // the permission hint only while notification access is missing, and is an empty string
        // otherwise.
        edgeEnablePref.setChecked(settingStore.isEdgeEnabled());

        boolean enable = AppUtils.isNotificationEnabled(getContext());
        lightingPref.setSummary(enable ? "" : getString(R.string.lighting_permission));
        lightingPref.setChecked(settingStore.isEdgeLightingEnabled());
    }
}

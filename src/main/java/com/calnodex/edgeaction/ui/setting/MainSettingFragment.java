package com.calnodex.edgeaction.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.lifecycle.s;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;
import androidx.preference.g_2;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.data.EdgeServiceController;
import com.calnodex.edgeaction.data.EdgeServiceManager;
import com.calnodex.edgeaction.ui.lighting.LightingPrefs;
import com.calnodex.edgeaction.util.AppUtils;

/**
 * Main settings screen with two switches: showing the edge and edge lighting.
 */
public class MainSettingFragment extends g_2 implements Preference.d_2 {
    private SwitchPreference edgeEnablePref;
    private SwitchPreference lightingPref;

    private EdgeSettingsSource settingStore = App.getInstance().getSettings();
    private EdgeServiceController lightController = EdgeServiceManager.getInstance();

    private Handler uiHandler = new Handler();

    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        d(R.xml.main_setting);

        edgeEnablePref = (SwitchPreference) a(a(R.string.pref_edge_enable));
        edgeEnablePref.a(this);

        lightingPref = (SwitchPreference) a(a(R.string.pref_edge_lighting));
        lightingPref.a(this);

        // The listener is detached while the switch is set from live data, so the programmatic
        // change does not call onPreferenceChange and write the value back.
        settingStore.getVisibleLive().a(this, new s<Boolean>() {
            @Override
            public void c(Boolean enabled) {
                edgeEnablePref.a((Preference.d_2) null);
                edgeEnablePref.f(enabled);
                edgeEnablePref.a(MainSettingFragment.this);
            }
        });
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if(preference == edgeEnablePref) {
            final boolean enabled = (boolean) newValue;
            edgeEnablePref.f(enabled);
            settingStore.setVisible(enabled);
            // The service starts or stops 500 ms after the switch changes. The flag is final, so
            // the delayed task uses the value from this change.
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
            if(!AppUtils.isNotificationEnabled(C())) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                startActivityForResult(intent, 1001);
            } else {
                boolean enabled = (boolean) newValue;
                lightingPref.f(enabled);
                LightingPrefs.setEnabled(C(), enabled);
            }
        }
        // Returning false makes the preference ignore newValue, so each branch above sets the
        // switch state itself.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1001) {
            boolean enabled = AppUtils.isNotificationEnabled(C());
            lightingPref.f(enabled);
        }
    }

    @Override
    public void t0() {
        super.t0();
        // On resume, the switches are refreshed from stored state. The summary tells the user when
        // notification access is missing.
        edgeEnablePref.f(settingStore.isLocked());

        boolean enable = AppUtils.isNotificationEnabled(C());
        lightingPref.a(enable ? "" : a(R.string.lighting_permission));
        lightingPref.f(LightingPrefs.isEnabled(C()));
    }
}

/*
 * Weather-edge settings page that hosts WeatherSettingsFragment in the setting_container of its
 * own layout and takes its title from a string resource. Its initialize, release and save hooks,
 * and its view setup methods, do nothing.
 */
package com.calnodex.edgeaction.ui.edge_setting_weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;
import com.calnodex.edgeaction.util.AppUtils;

public class WeatherSettingsContainerFragment extends EdgeSettingFragment {
    private View rootView;

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_weather_edge);
    }

    @Override
    protected void onInitialize() {

    }

    @Override
    protected void onRelease() {

    }

    @Override
    public void saveSettings() {
    }

    public void setupViews() {
    }

    public void setupListeners() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so inflation and the child transaction run only
        // the first time and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_weather_setting, container, false);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Using the child fragment manager places the preference fragment inside this
            // fragment's own container; commit runs asynchronously.
            fragmentTransaction.replace(R.id.setting_container, new WeatherSettingsFragment());
            fragmentTransaction.commit();
        }

        // Binding runs on every call, including when the cached view is reused.
        ButterKnife.bind(this, rootView);

        setupViews();
        setupListeners();

        return rootView;
    }
}

/*
 * Hosts the screen recorder settings page. The first onCreateView inflates frag_scr_setting,
 * places a ScreenRecorderPreferences screen into setting_container and keeps the root view for
 * later calls. The preference screen writes each change to the store as it happens, so
 * saveSettings, setupContent and refreshContent have nothing to do.
 */
package com.calnodex.edgeaction.ui.setting.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;
import com.calnodex.edgeaction.util.AppUtils;

import butterknife.ButterKnife;

public class ScreenRecorderFragment extends EdgeSettingFragment {

    /**
     * Cached across onCreateView calls, so the layout and its child preference fragment are
     * created only once per fragment instance.
     */
    View rootView;

    @Override
    protected void onInitialize() {
    }

    @Override
    protected void onRelease() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_scr_setting, container, false);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.setting_container, new ScreenRecorderPreferences());
            transaction.commit();
        }

        ButterKnife.bind(this, rootView);

        setupContent();
        refreshContent();
        return rootView;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_screen_recorder_edge);
    }

    @Override
    public void saveSettings() {

    }

    public void setupContent() {

    }

    public void refreshContent() {

    }
}

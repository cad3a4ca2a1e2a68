/*
 * Hosts the voice recording settings page. The first onCreateView inflates frag_voice_setting,
 * puts a VoiceSettingPreferences screen into setting_container and caches the root view, so later
 * calls reuse both. The preference screen stores each change itself, which leaves saveSettings and
 * the setup and refresh hooks empty.
 */
package com.calnodex.edgeaction.ui.setting.voice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;
import com.calnodex.edgeaction.util.AppUtils;

import butterknife.ButterKnife;

public class VoiceSettingFragment extends EdgeSettingFragment {

    private View rootView;

    @Override
    protected void onInitialize() {
    }

    @Override
    protected void onRelease() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The child fragment is added only on the first inflation; running the replace again on a
        // reused view would build a new preference screen.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_voice_setting, container, false);

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.setting_container, new VoiceSettingPreferences());
            transaction.commit();
        }

        ButterKnife.bind(this, rootView);

        setupContent();
        refreshContent();
        return rootView;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_voice_edge);
    }

    @Override
    public void saveSettings() {

    }

    public void setupContent() {

    }

    public void refreshContent() {

    }
}

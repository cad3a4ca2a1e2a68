/*
 * Base class for settings pages hosted by EdgeSettingScene, which shows getTitle in its toolbar
 * and calls saveSettings when Done is tapped. notifySettingScene hides Done only when that scene
 * is the host.
 */
package com.calnodex.edgeaction.ui.setting;

import com.calnodex.edgeaction.base.BaseFragment;

public abstract class EdgeSettingFragment extends BaseFragment {

    protected void notifySettingScene() {
        androidx.fragment.app.FragmentActivity settingActivity = getActivity();

        if(settingActivity instanceof EdgeSettingScene) {
            ((EdgeSettingScene)settingActivity).hideDoneButton();
        }
    }

    public abstract String getTitle();
    
    public abstract void saveSettings();
}

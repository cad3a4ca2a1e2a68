/*
 * Hosts CompassPreferenceFragment inside its own layout and supplies the compass title. The root
 * view is inflated once and kept in a field for later onCreateView calls. The child preference
 * fragment is placed into setting_container only on that first inflation.
 */
package com.calnodex.edgeaction.compasssetting;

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

public class CompassSettingFragment extends EdgeSettingFragment {

    View rootView;

    public CompassSettingFragment() {

    }

    @Override
    protected void onInitialize() {
        // not use
    }

    @Override
    protected void onRelease() {
        // not use
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_compass);
    }

    @Override
    public void saveSettings() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so a returning view reuses it and the child transaction
        // is not repeated. Only the first pass replaces setting_container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_compass_setting, container, false);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.setting_container, new CompassPreferenceFragment());
            transaction.commit();
        }
        // ButterKnife binding and both init hooks run on every onCreateView, including when
        // rootView is reused. Both hooks have empty bodies.
        ButterKnife.bind(this, rootView);
        initViews();
        initListeners();
        return rootView;
    }

    public void initViews(){
    }

    public void initListeners() {

    }
}

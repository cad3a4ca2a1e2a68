/*
 * Hosts FilePreferenceFragment in its layout and provides the file edge title. The layout is
 * inflated only once, and the child fragment is placed into setting_container on that first
 * inflation.
 */
package com.calnodex.edgeaction.filesetting;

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

public class FileSettingFragment extends EdgeSettingFragment {

    View rootView;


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
        return AppUtils.getString(R.string.sub_title_file_edge);
    }

    @Override
    public void saveSettings() {

    }

    public void initViews() {
    }

    public void initListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later onCreateView the kept rootView is returned again without a new transaction,
        // so the child fragment is not replaced a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_file_setting, container, false);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.setting_container, new FilePreferenceFragment());
            transaction.commit();
        }
        // ButterKnife binding and the two empty init hooks still run on every call, whether the
        // view is reused or not.
        ButterKnife.bind(this, rootView);
        initViews();
        initListeners();
        return rootView;
    }
}

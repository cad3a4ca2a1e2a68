/*
 * Fragment that shows the theme layout and fills its setting container with a new SettingsFragment
 * each time its view is requested.
 */
package com.calnodex.edgeaction.ui.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseFragment;

public class ThemeFragment extends BaseFragment {
    View rootView;

    @Override
    protected void onInitialize() {

    }

    public void initViews() {

    }

    @Override
    protected void onRelease() {

    }

    public void setupContent() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.setting_container, new SettingsFragment());
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and returned again on later calls, while the ButterKnife
        // binding and setupContent still run every time, replacing the child fragment.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_theme, container, false);
        }
        ButterKnife.bind(this, rootView);
        initViews();
        setupContent();
        return rootView;
    }
}

/*
 * Shows a people preference fragment beneath a toolbar. The constructor creates the fragment.
 * onCreate inflates the layout and binds the toolbar view, and initViews then installs the toolbar
 * as the action bar. It also makes the toolbar's navigation click finish the activity and places
 * the fragment into the setting container.
 */
package com.calnodex.edgeaction.ui.edge_setting_people.advance_setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.peoplesetting.PeoplePreferenceFragment;
import com.calnodex.edgeaction.util.AppUtils;

public class AdvancePeopleSettingScene extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;

    /**
     * Each activity instance creates one fragment in its constructor, so a recreated activity
     * brings its own fresh instance.
     */
    private Fragment settingFragment;

    public AdvancePeopleSettingScene() {
        settingFragment = new PeoplePreferenceFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_advance_setting);
        ButterKnife.bind(this);
        shouldShowAd();
        // Sets up the toolbar and adds the settings fragment; it must run after binding because it
        // reads mToolbar.
        initViews();
    }

    @Override
    protected void initLayout() {

    }

    public void shouldShowAd() {

    }

    @Override
    protected void releaseResources() {

    }

    public void initViews() {
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace rather than add, so any fragment already sitting in the container, such as one
        // restored after recreation, is removed before this one goes in.
        fragmentTransaction.replace(R.id.setting_container, settingFragment);
        fragmentTransaction.commit();
    }
}

/*
 * Shows the settings page for one edge, using a fragment picked by the factory from an edge id in
 * the launching intent, with a toolbar that has a title and a Done button. onCreate binds the
 * views with ButterKnife before loadSettingFragment, because that method uses the toolbar views.
 * Tapping Done shows a toast, makes the fragment save, and closes the screen. The toolbar's
 * navigation click closes the screen without saving.
 */
package com.calnodex.edgeaction.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.factory.SettingFragmentFactory;
import com.calnodex.edgeaction.util.AppUtils;

public class EdgeSettingScene extends BaseActivity {

    @BindView(R.id.toolbar_done)
    View mToolbarDone;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private EdgeSettingFragment settingFragment;

    private int edgeId;

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    public void hideDoneButton() {
        mToolbarDone.setVisibility(View.GONE);
    }

    public void isAdScreen() {

    }

    public void loadSettingFragment() {
        Intent extraIntent = getIntent();
        // edgeId stays 0 when the intent has no EDGE_ID_KEY extra. Because the key was checked
        // first, the default of 1 applies only when the extra exists but is not an int.
        if (extraIntent != null && extraIntent.hasExtra("EDGE_ID_KEY")) {
            edgeId = extraIntent.getIntExtra("EDGE_ID_KEY", 1);
        }

        // settingFragment must be set here before onSettingDone can run, since the Done handler
        // calls saveSettings on it.
        settingFragment = SettingFragmentFactory.createSettingFragment(edgeId);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.setting_container, settingFragment);
        fragmentTransaction.commit();

        setSupportActionBar(mToolbar);

        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EdgeSettingScene.this.finish();
            }
        });

        // Done is made visible on every load; the fragment can hide it afterwards through
        // notifySettingScene.
        mToolbarDone.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(settingFragment.getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_edge_setting);

        ButterKnife.bind(this);

        isAdScreen();

        loadSettingFragment();
    }

    @OnClick(R.id.toolbar_done)
    public void onSettingDone() {
        Toast.makeText(this, R.string.common_done, Toast.LENGTH_SHORT).show();
        settingFragment.saveSettings();
        finish();
    }

}

/*
 * Screen that hosts AdvanceSettingFragment under a toolbar: onCreate sets the layout and binds the
 * toolbar field. It then makes the toolbar the action bar, with a navigation action that closes
 * the screen, and puts the fragment into the settings container.
 */
package com.calnodex.edgeaction.ui.edge_setting_app.advance_setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.util.AppUtils;

public class AdvanceAppSettingScene extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Created with the activity; initViews places it into R.id.setting_container by replace, so
     * any fragment already there is swapped out.
     */
    private AdvanceSettingFragment settingFragment = new AdvanceSettingFragment();

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    public void shouldShowAd() {

    }

    public void initViews() {
        setSupportActionBar(mToolbar);
        // The listener passed here finishes this screen.
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.setting_container, settingFragment);
        transaction.commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_advance_app_setting);
        // Must come before initViews, which uses mToolbar.
        ButterKnife.bind(this);
        shouldShowAd();
        initViews();
    }
}

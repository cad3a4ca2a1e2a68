/*
 * Activity screen that, on creation, sets its layout, binds the toolbar through ButterKnife, makes
 * it the action bar with a navigation click that finishes the activity, and puts a ReorderFragment
 * in the container. initData runs before setupViews, and both layout and listener setup hooks are
 * empty.
 */
package com.calnodex.edgeaction.ui.manage;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.ui.base.ActivityScene;
import com.calnodex.edgeaction.ui.reorder.ReorderFragment;

public class EdgeManageScene extends ActivityScene {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onSetupLayout() {

    }

    @Override
    protected void onSetupListeners() {

    }

    public void setupViews() {
        // mToolbar must already be bound here, which is why onCreate calls setupViews only after
        // ButterKnife.bind.
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // replace (not add) keeps a single ReorderFragment in the container each time
        // setupViews runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ReorderFragment())
                .commit();

    }

    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_edge_manage);

        // Must follow setContentView so the toolbar id can be found; the required lookup throws if
        // it is missing.
        ButterKnife.bind(this);

        initData();
        setupViews();
    }

}

/*
 * Picker screen listing icon packs: onCreate binds the views, then initViews sets up the toolbar,
 * an initially empty vertical list and its click listener, and loads the packs from ThemeManager.
 * Tapping an item saves that pack's package name in the preferences, sets RESULT_OK and closes the
 * screen. AdvanceSettingFragment uses that result to refresh its preview.
 */
package com.calnodex.edgeaction.ui.edge_setting_app.advance_setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.IconPack;
import com.calnodex.edgeaction.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class IconPackScene extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.rvIconPack)
    RecyclerView mRvIconPack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressFrameLayout)
    ProgressFrameLayout progressFrameLayout;

    private ItemListAdapter iconPackAdapter;
    /**
     * Holds the ThemeManager singleton, set in initViews before loadThemes reads from it.
     */
    private ThemeManager settingsManager;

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
        // The navigation action closes the screen without setting a result, so the caller changes
        // nothing.
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        settingsManager = ThemeManager.getInstance();

        // The list starts empty and is filled in loadThemes.
        iconPackAdapter = new ItemListAdapter(new ArrayList<>(), 33);
        mRvIconPack.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRvIconPack.setAdapter(iconPackAdapter);
        // The listener is this activity, so taps arrive in onItemClick.
        iconPackAdapter.setListener(this);

        loadThemes();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_iconpack);
        // Binding must happen before initViews, which uses the bound views.
        ButterKnife.bind(this);
        shouldShowAd();
        initViews();

    }

    private void loadThemes() {
        List<Object> list = settingsManager.getThemes(true);
        // With no themes the list stays empty and showContent is never called, so the progress
        // layout keeps its starting state.
        if (list != null && !list.isEmpty()) {
            iconPackAdapter.setItems(list);
            progressFrameLayout.showContent();
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
        // Assumes every item from getThemes(true) is an IconPack; position indexes the adapter's
        // current item list.
        IconPack iconPack = (IconPack) iconPackAdapter.getItems().get(position);
        App.getInstance().getPreferences().setIconPack(iconPack.packageName);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {
    }
}

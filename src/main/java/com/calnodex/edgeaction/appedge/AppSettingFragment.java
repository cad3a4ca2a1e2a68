package com.calnodex.edgeaction.appedge;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding2.ListBinding;
import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.database.viewmodel.GroupViewModel;
import com.calnodex.edgeaction.ui.edge_setting_app.advance_setting.AdvanceAppSettingScene;
import com.calnodex.edgeaction.ui.edge_setting_other.GroupSettingScene;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.ThemeManager;

import f.a.a.a_2;
import f.a.a.d_2;

/**
 * Settings page for one app edge: launchable apps in one list, saved groups in another, with quick
 * actions for folders.
 */
public class AppSettingFragment extends EdgeSettingFragment implements d_2.d_3, AppListCallback {
    private ListBinding binding;
    private int edgeId;
    private RecyclerView.LayoutManager linearLayoutManager;
    private RecyclerView.LayoutManager mLayoutManager;
    public AppSettingViewModel mViewModel;
    private d_2 quickActionMenu;
    private AppInfo selectedApp;

    /**
     * Action ids 3 and 4 must match the cases in a(a_2).
     */
    private void setupQuickActions() {
        a_2 edit = new a_2(4, AppUtils.getString(R.string.common_edit), R.drawable.icon_quickaction_app_edit);
        a_2 remove = new a_2(3, AppUtils.getString(R.string.common_remove), R.drawable.icon_quickaction_app_remove);
        this.quickActionMenu = new d_2(C(), 1);
        this.quickActionMenu.d(R.color.quickaction_color);
        this.quickActionMenu.f(R.color.quickaction_text);
        this.quickActionMenu.a(remove, edit);
        this.quickActionMenu.a(this);
    }

    public static void onAppClick(AppSettingFragment appSettingFragment, AppSettingViewModel.AppClickEvent appClickEvent) {
        appSettingFragment.handleAppClick(appClickEvent);
    }

    public static void onActionEvent(AppSettingFragment appSettingFragment, Integer n) {
        appSettingFragment.handleActionCode(n);
    }

    /**
     * Remembers the folder so that a later quick action applies to it.
     */
    private void handleAppClick(AppSettingViewModel.AppClickEvent event) {
        this.selectedApp = event.app;
        this.quickActionMenu.b(event.view);
    }

    /**
     * 100 opens advanced settings; 101 opens group settings for this edge; any other code is
     * ignored.
     */
    private void handleActionCode(Integer code) {
        int n = code.intValue();
        if (n == 100) {
            startActivity(new Intent(k(), AdvanceAppSettingScene.class));
        } else if (n == 101) {
            Intent intent = new Intent(C(), GroupSettingScene.class);
            intent.putExtra("APP_EDGE_ID", this.edgeId);
            startActivity(intent);
        }
    }

    /**
     * The edge id goes through arguments so it survives fragment recreation.
     */
    public static AppSettingFragment newInstance(int id) {
        AppSettingFragment fragment = new AppSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_edge_id", id);
        fragment.m(bundle);
        return fragment;
    }

    @Override
    protected void onInitialize() {
        ThemeManager.getInstance().register(this);
    }

    @Override
    protected void onViewReady() {
        ThemeManager.getInstance().unregister(this);
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_app_edge);
    }

    @Override
    public void saveSettings() {
    }

    public void initViewModel() {
        Bundle args = A();
        // The edge id stays 0 when the arguments or key are missing.
        if (!(args == null || !args.containsKey("key_edge_id") || args == null || !args.containsKey("key_edge_id"))) {
            this.edgeId = args.getInt("key_edge_id", 1);
        }
        this.mViewModel = new AppSettingViewModel(this.edgeId);
        this.binding.setViewModel(this.mViewModel);
    }

    /**
     * The view model must already exist, which initViewModel guarantees; the observers are tied to
     * this fragment's lifecycle.
     */
    public void setupObservers() {
        notifySettingScene();
        this.mLayoutManager = new GridLayoutManager(C(), 2, 1, false);
        this.linearLayoutManager = new LinearLayoutManager(C(), 1, false);
        // The first list switches between the linear and grid managers stored here, so
        // onLayoutChanged can swap them later.
        this.binding.firstList.setLayoutManager(App.getInstance().getPreferences().isAppOneColumn() ? this.linearLayoutManager : this.mLayoutManager);
        this.binding.secondList.setLayoutManager(new GridLayoutManager(C(), AppUtils.isTablet() ? 3 : 2, 1, false));
        setupQuickActions();
        this.mViewModel.observeApps();
        this.mViewModel.loadApps();
        this.mViewModel.actionEvents.a(this, new ActionObserver(this));
        this.mViewModel.appClickEvents.a(this, new AppClickObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (ListBinding) DataBindingUtil.inflate(inflater, R.layout.frag_app_setting, container, false);
        initViewModel();
        setupObservers();
        return this.binding.d();
    }

    /**
     * Quick action handler: 3 removes the selected item through the group repository, and 4 edits
     * it in the group settings screen.
     */
    @Override
    public void a(a_2 item) {
        switch (item.a()) {
            case 3:
                new GroupViewModel(App.getInstance()).deleteGroup(this.selectedApp);
                return;
            case 4:
                Intent intent = new Intent(C(), GroupSettingScene.class);
                intent.putExtra("APP_FOLDER_KEY", this.selectedApp);
                intent.putExtra("APP_EDGE_ID", this.edgeId);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    @Override
    public void onAppsChanged() {
        this.mViewModel.groupAdapter.d();
        this.mViewModel.appAdapter.d();
    }

    @Override
    public void onGroupsChanged() {
        this.mViewModel.groupAdapter.d();
        this.mViewModel.appAdapter.d();
    }

    @Override
    public void onLayoutChanged() {
        this.binding.firstList.setLayoutManager(App.getInstance().getPreferences().isAppOneColumn() ? this.linearLayoutManager : this.mLayoutManager);
    }

    @Override
    public void q0() {
        this.mViewModel.stopObserving();
        super.q0();
    }

    @Override
    public void s0() {
        super.s0();
    }
}

/*
 * Settings screen for the apps shown on one edge, chosen by an edge id passed in the arguments.
 * onCreateView inflates the binding and builds a fresh view model for that edge. It then sets up
 * the list layouts, the quick action menu, group and app loading, and the two LiveData observers.
 * Clicks come back from the view model as events. An action code opens advanced settings or the
 * group editor. A folder click remembers the folder and pops the quick action menu, whose remove
 * or edit choice acts on that folder. The group observer is not tied to the fragment lifecycle, so
 * it is removed on detach.
 */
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

import me.piruin.quickaction.ActionItem;
import me.piruin.quickaction.QuickAction;

public class AppSettingFragment extends EdgeSettingFragment implements QuickAction.OnActionItemClickListener, AppListCallback {
    private ListBinding binding;
    /**
     * Edge whose apps are edited; it stays 0 unless the arguments carry key_edge_id, and it is
     * passed on to the group editor screens.
     */
    private int edgeId;
    /**
     * Both managers are kept so onLayoutChanged can swap firstList between one column and a two
     * column grid without building new ones.
     */
    private RecyclerView.LayoutManager linearLayoutManager;
    private RecyclerView.LayoutManager mLayoutManager;
    public AppSettingViewModel mViewModel;
    private QuickAction quickActionMenu;
    /**
     * Folder from the last folder click; the remove and edit quick actions act on it, so it is set
     * before the menu is shown.
     */
    private AppInfo selectedApp;

    /**
     * The action ids given here are the ones switched on in onItemClick, so they must change
     * together.
     */
    private void setupQuickActions() {
        ActionItem edit = new ActionItem(4, AppUtils.getString(R.string.common_edit), R.drawable.icon_quickaction_app_edit);
        ActionItem remove = new ActionItem(3, AppUtils.getString(R.string.common_remove), R.drawable.icon_quickaction_app_remove);
        this.quickActionMenu = new QuickAction(getContext(), 1);
        this.quickActionMenu.setColorRes(R.color.quickaction_color);
        this.quickActionMenu.setTextColorRes(R.color.quickaction_text);
        this.quickActionMenu.addActionItem(remove, edit);
        this.quickActionMenu.setOnActionItemClickListener(this);
    }

    public static void onAppClick(AppSettingFragment appSettingFragment, AppSettingViewModel.AppClickEvent appClickEvent) {
        appSettingFragment.handleAppClick(appClickEvent);
    }

    public static void onActionEvent(AppSettingFragment appSettingFragment, Integer n) {
        appSettingFragment.handleActionCode(n);
    }

    /**
     * The folder is stored before the menu is shown, anchored on the clicked item's view, so a
     * later menu choice knows its target.
     */
    private void handleAppClick(AppSettingViewModel.AppClickEvent event) {
        this.selectedApp = event.app;
        this.quickActionMenu.show(event.view);
    }

    /**
     * Codes come from the view model. 100, from the edit button, opens advanced app settings. 101,
     * from the add button, opens the group editor for this edge. Any other code is ignored.
     */
    private void handleActionCode(Integer code) {
        int n = code.intValue();
        if (n == 100) {
            startActivity(new Intent(getActivity(), AdvanceAppSettingScene.class));
        } else if (n == 101) {
            Intent intent = new Intent(getContext(), GroupSettingScene.class);
            intent.putExtra("APP_EDGE_ID", this.edgeId);
            startActivity(intent);
        }
    }

    /**
     * The id travels in the arguments so a recreated fragment still has it; initViewModel reads it
     * back.
     */
    public static AppSettingFragment newInstance(int id) {
        AppSettingFragment fragment = new AppSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_edge_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitialize() {
        ThemeManager.getInstance().register(this);
    }

    @Override
    protected void onRelease() {
        ThemeManager.getInstance().unregister(this);
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_app_edge);
    }

    @Override
    public void saveSettings() {
    }

    /**
     * Must run after binding is set in onCreateView. Any earlier view model has its group observer
     * stopped so it does not keep running, then a new one is bound.
     */
    public void initViewModel() {
        Bundle args = getArguments();
        // The id is read only when the key is present; otherwise edgeId keeps its current value.
        if (!(args == null || !args.containsKey("key_edge_id") || args == null || !args.containsKey("key_edge_id"))) {
            this.edgeId = args.getInt("key_edge_id", 1);
        }
        if (this.mViewModel != null) {
            this.mViewModel.stopObserving();
        }
        this.mViewModel = new AppSettingViewModel(this.edgeId);
        this.binding.setViewModel(this.mViewModel);
    }

    /**
     * Must follow initViewModel, since it uses mViewModel and the binding. Group observation
     * starts here, and stopObserving later depends on that.
     */
    public void setupObservers() {
        notifySettingScene();
        this.mLayoutManager = new GridLayoutManager(getContext(), 2, 1, false);
        this.linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        // With the one column preference on, firstList gets the vertical linear manager; with it
        // off, it gets the two column grid.
        this.binding.firstList.setLayoutManager(App.getInstance().getPreferences().isAppOneColumn() ? this.linearLayoutManager : this.mLayoutManager);
        // secondList uses three columns on tablets and two elsewhere.
        this.binding.secondList.setLayoutManager(new GridLayoutManager(getContext(), AppUtils.isTablet() ? 3 : 2, 1, false));
        setupQuickActions();
        this.mViewModel.observeGroups();
        this.mViewModel.loadApps();
        // These two observers are bound to the fragment lifecycle, unlike the group observer.
        this.mViewModel.actionEvents.observe(this, new ActionObserver(this));
        this.mViewModel.appClickEvents.observe(this, new AppClickObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (ListBinding) DataBindingUtil.inflate(inflater, R.layout.frag_app_setting, container, false);
        initViewModel();
        setupObservers();
        return this.binding.getRoot();
    }

    /**
     * Quick action handler: 3 removes the selected item through the group repository, and 4 edits
     * it in the group settings screen.
     */
    @Override
    public void onItemClick(ActionItem item) {
        switch (item.getActionId()) {
            case 3:
                // selectedApp is the folder from the last handleAppClick; it is null if no folder
                // click came first.
                new GroupViewModel(App.getInstance()).deleteGroup(this.selectedApp);
                return;
            case 4:
                Intent intent = new Intent(getContext(), GroupSettingScene.class);
                // The folder goes along with the edge id so the group editor opens on that folder.
                intent.putExtra("APP_FOLDER_KEY", this.selectedApp);
                intent.putExtra("APP_EDGE_ID", this.edgeId);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    /**
     * App and group changes are handled the same way: both adapters redraw all their items.
     */
    @Override
    public void onAppsChanged() {
        this.mViewModel.appAdapter.notifyDataSetChanged();
        this.mViewModel.groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupsChanged() {
        this.mViewModel.appAdapter.notifyDataSetChanged();
        this.mViewModel.groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLayoutChanged() {
        // Re-reads the preference and puts the matching saved manager back on firstList.
        this.binding.firstList.setLayoutManager(App.getInstance().getPreferences().isAppOneColumn() ? this.linearLayoutManager : this.mLayoutManager);
    }

    @Override
    public void onDetach() {
        // The group observer was added with observeForever, so without this the view model would
        // keep receiving group updates after the fragment is gone.
        this.mViewModel.stopObserving();
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Edits which apps fill the slots of one edge, identified by edgeId, using three lists: the edge's
 * slots, the device's apps and extra "other" items. The shared presenter loads data and hands it
 * back through onAppsLoaded and onDeviceAppsLoaded. Tapping a device app fills the first empty
 * slot. Tapping a folder slot opens a quick action to remove it or edit the group. An "other" item
 * of type 1 starts group creation, and the returned group key becomes a folder slot.
 * selectedPosition and selectedItem carry the tapped slot from the click to the quick action and
 * the activity result. onSettingsChanged writes every slot to the AppStore.
 */
package com.calnodex.edgeaction.ui.edge_setting_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.AppListAdapter;
import com.calnodex.edgeaction.adapter.ItemClickListener;
import com.calnodex.edgeaction.adapter.OtherListAdapter;
import com.calnodex.edgeaction.adapter.viewholder.FIXOtherViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDAppViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDDeviceAppViewHolder;
import com.calnodex.edgeaction.data.store.AppStore;
import com.calnodex.edgeaction.external.custom_views.ProgressFrameLayout;
import com.calnodex.edgeaction.manager.EdgeHelper;
import com.calnodex.edgeaction.manager.EdgeManager;
import com.calnodex.edgeaction.model.app.AppItem;
import com.calnodex.edgeaction.model.other.OtherItem;
import com.calnodex.edgeaction.model.other.OtherItemRepository;
import com.calnodex.edgeaction.util.EventBus;
import com.calnodex.edgeaction.util.ResourceUtils;
import com.calnodex.edgeaction.ui.edge_setting_app.advance_setting.AdvanceAppSettingScene;
import com.calnodex.edgeaction.ui.edge_setting_other.GroupSettingScene;
import com.calnodex.edgeaction.ui.setting.BaseSettingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks from all three lists, presenter callbacks through AppListView and
 * AppDataObserver, and quick action choices through a().
 */
public class AppSettingFragment extends BaseSettingFragment implements ItemClickListener, AppListView, AppDataObserver, me.a.a.d.b {

    @BindView(R.id.rootView)
    View mRootLayout;

    @BindView(R.id.rvApp)
    RecyclerView mRvApp;

    @BindView(R.id.deviceAppLayout)
    ProgressFrameLayout mDeviceAppLayout;

    @BindView(R.id.rvAppList)
    RecyclerView mRvDeviceApp;

    @BindView(R.id.rvOther)
    RecyclerView mRvOther;

    /**
     * Taken from EdgeManager rather than created here; it is attached to this fragment in
     * setupPresenter.
     */
    AppSettingPresenter presenter;
    /**
     * Both managers are kept so updateLayoutManager can switch mRvApp between them without
     * creating new ones.
     */
    private RecyclerView.LayoutManager gridLayoutManager, linearLayoutManager;
    /**
     * Despite its name this holds the EdgeHelper singleton, whose listeners are told when slots
     * are saved.
     */
    private EdgeHelper edgeManager = EdgeHelper.getInstance();
    View rootView;
    /**
     * Slot index last tapped in the edge list, read later by the quick action handler and by
     * result code 101.
     */
    private int selectedPosition;

    private AppListAdapter appAdapter, deviceAppAdapter;
    private OtherListAdapter otherAdapter;
    private me.a.a.d quickAction;
    /**
     * The tapped slot's item, sent as the "APP_FOLDER_KEY" extra when a group is edited.
     */
    private AppItem selectedItem;
    /**
     * Stays 0 when the fragment has no "key_edge_id" argument.
     */
    private int edgeId;

    public static AppSettingFragment newInstance(int edgeId) {
        AppSettingFragment fragment = new AppSettingFragment();
        Bundle args = new Bundle();
        // Stored under the same key that setupRecyclerViews looks up.
        args.putInt("key_edge_id", edgeId);
        fragment.g(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused on later calls, but binding and list setup run
        // every time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_app_setting, container, false);
        }
        ButterKnife.bind(this, rootView);
        // The presenter must be attached before setupRecyclerViews, which calls setEdgeId and
        // loadData on it.
        setupPresenter();
        setupRecyclerViews();
        return rootView;
    }

    @Override
    protected void registerEventBus() {
        EventBus.getInstance().register(this);
    }

    @Override
    protected void unregisterEventBus() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void c() {
        super.c();
    }

    private void saveAppSettings() {
        AppStore appStore = App.getInstance().getAppStore();
        // Each slot is saved under a key built from its index and edgeId; for example, slot 2 of
        // edge 1 uses getStorageKey(2, 1).
        List<Object> apps = appAdapter.getItems();
        for (int i = 0; i < apps.size(); i++) {
            // Every entry in the edge list must be an AppItem, or this cast throws
            // ClassCastException.
            AppItem app = (AppItem) apps.get(i);
            appStore.save(EdgeHelper.getStorageKey(i, edgeId), app);
        }

        // Null entries in the listener list are skipped.
        for (EdgeChangeListener listener : edgeManager.getListeners()) {
            if (listener != null) {
                listener.onEdgeChanged();
            }
        }
    }

    public void setupRecyclerViews() {
        gridLayoutManager = new GridLayoutManager(o(), 2, GridLayoutManager.VERTICAL, false);
        linearLayoutManager = new LinearLayoutManager(o(), LinearLayoutManager.VERTICAL, false);

        Bundle args = l();
        if (args != null && args.containsKey("key_edge_id")) {
            // The default of 1 is never used, because the key is checked first.
            edgeId = args.getInt("key_edge_id", 1);
        }
        mRvApp.setLayoutManager(App.getInstance().getAppStore().isAppOneColumn() ? linearLayoutManager : gridLayoutManager);
        // Device apps and other items use three columns on tablets and two elsewhere.
        mRvDeviceApp.setLayoutManager(new GridLayoutManager(o(), ResourceUtils.isTablet() ? 3 : 2, GridLayoutManager.VERTICAL, false));
        mRvOther.setLayoutManager(new GridLayoutManager(o(), ResourceUtils.isTablet() ? 3 : 2, GridLayoutManager.VERTICAL, false));

        // The edge list starts empty and is filled by onAppsLoaded.
        appAdapter = new AppListAdapter(new ArrayList<>(), 101);
        deviceAppAdapter = new AppListAdapter(new ArrayList<>(), 102);
        otherAdapter = new OtherListAdapter(OtherItemRepository.getAll(), 22);

        mRvApp.setAdapter(appAdapter);
        mRvDeviceApp.setAdapter(deviceAppAdapter);
        mRvOther.setAdapter(otherAdapter);

        appAdapter.setItemClickListener(this);
        deviceAppAdapter.setItemClickListener(this);
        // All three adapters share this listener; onItemClick tells them apart by view holder
        // type.
        otherAdapter.setItemClickListener(this);

        setupQuickActions();

        // The loading state stays until onDeviceAppsLoaded calls showContent.
        mDeviceAppLayout.showLoading();
        presenter.setEdgeId(edgeId);
        presenter.loadData();
    }

    private void setupQuickActions() {
        // The first constructor arguments, 4 and 3, are the numbers the quick action handler
        // switches on.
        me.a.a.a_2 edit = new me.a.a.a_2(4, ResourceUtils.getString(R.string.common_edit), R.drawable.icon_quickaction_app_edit);
        me.a.a.a_2 remove = new me.a.a.a_2(3, ResourceUtils.getString(R.string.common_remove), R.drawable.icon_quickaction_app_remove);

        quickAction = new me.a.a.d(o(), 1);
        quickAction.b(R.color.quickaction_color);
        quickAction.c(R.color.quickaction_text);
        quickAction.a(remove, edit);
        quickAction.a(this);
    }

    public void setupPresenter() {
        presenter = EdgeManager.getInstance().getAppPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onAppsLoaded(List<Object> apps) {
        appAdapter.setItems(apps);
    }

    @Override
    public void onDeviceAppsLoaded(List<Object> deviceApps) {
        deviceAppAdapter.setItems(deviceApps);
        mDeviceAppLayout.showContent();
    }

    /**
     * Works on a copy that replaces the adapter's list through setItems; position must be a valid
     * slot index or set throws.
     */
    private void clearItem(int position) {
        List<Object> appItems = new ArrayList<>();
        appItems.addAll(appAdapter.getItems());
        appItems.set(position, AppItem.empty());
        appAdapter.setItems(appItems);
    }

    /**
     * Ignores selectedPosition and fills the first empty slot; for example, [A, empty, B, empty]
     * becomes [A, X, B, empty]. With no empty slot the list is reapplied unchanged.
     */
    private void replaceSelectedItem(Object appItem) {
        List<Object> appItems = new ArrayList<>();
        appItems.addAll(appAdapter.getItems());
        for (int i = 0; i < appItems.size(); i++) {
            AppItem item = (AppItem) appItems.get(i);
            if (item.isEmpty()) {
                appItems.set(i, appItem);
                break;
            }
        }
        appAdapter.setItems(appItems);
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(R.string.sub_title_app_edge);
    }

    @Override
    public void onSettingsChanged() {
        saveAppSettings();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100: a new group was created, 101: the selected group was edited
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            String data_key = data.getStringExtra("APP_GROUP_DATA_KEY");
            // Type 1 is the folder type that onItemClick opens the quick action for; a new group
            // fills the first empty slot.
            AppItem item = new AppItem(1, data_key);
            replaceSelectedItem(item);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            String data_key = data.getStringExtra("APP_GROUP_DATA_KEY");
            AppItem updated = new AppItem(1, data_key);

            List<Object> appItems = new ArrayList<>();
            appItems.addAll(appAdapter.getItems());
            // An edited group overwrites the slot that was tapped before the edit started.
            appItems.set(selectedPosition, updated);
            appAdapter.setItems(appItems);
        }
    }

    //region Event Handlers
    @Override
    public void a(me.a.a.a_2 item) {
        // Matches the 3 and 4 given to the remove and edit entries in setupQuickActions.
        switch (item.d()) {
            case 3: // remove
                clearItem(selectedPosition);
                break;
            case 4: // edit
                Intent intent = new Intent(o(), GroupSettingScene.class);
                intent.putExtra("APP_FOLDER_KEY", selectedItem);
                // Request code 101 routes the reply to the edit branch of onActivityResult.
                startActivityForResult(intent, 101);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btnAdvanceSetting)
    public void onAdvanceSetting() {
        Intent intent = new Intent(q(), AdvanceAppSettingScene.class);
        a(intent);
    }

    @Override
    public void onAppDataRefreshed() {
        // Both refresh hooks redraw both lists, whichever data changed.
        this.deviceAppAdapter.notifyDataSetChanged();
        this.appAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceDataRefreshed() {
        this.deviceAppAdapter.notifyDataSetChanged();
        this.appAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateLayoutManager() {
        // Picks one of the two stored managers from the current one-column setting.
        mRvApp.setLayoutManager(App.getInstance().getAppStore().isAppOneColumn() ? linearLayoutManager : gridLayoutManager);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
        // The holder type identifies which of the three lists was clicked.
        if (holder instanceof MDAppViewHolder) {
            AppItem item = (AppItem) appAdapter.getItems().get(position);
            selectedPosition = position;
            selectedItem = item;

            switch (item.getType()) {
                case 0: // empty
                    // An empty slot is overwritten with a fresh empty item.
                    clearItem(position);
                    break;
                case 1: // folder
                    // Folder slots pass their row view to quickAction; the chosen action then
                    // relies on selectedPosition and selectedItem set above.
                    quickAction.b(holder.itemView);
                    break;
                default:
                    break;
            }
        } else if (holder instanceof MDDeviceAppViewHolder) {
            AppItem app = (AppItem) deviceAppAdapter.getItems().get(position);
            // A tapped device app goes into the first empty edge slot, not the selected one.
            replaceSelectedItem(app);
        } else if (holder instanceof FIXOtherViewHolder) {
            OtherItem item = (OtherItem) otherAdapter.getItems().get(position);
            // Only type 1 other items start group creation, with request code 100.
            if (item.getType() == 1) {
                Intent intent = new Intent(o(), GroupSettingScene.class);
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Long clicks do nothing in any of the three lists.
     */
    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {

    }
    //endregion
}

/*
 * Data-binding state for the group editor: one adapter lists launchable apps loaded by a
 * background task, and the other lists the group's members. Tapping a launcher row appends a
 * converted copy to the member list, and a member's remove button drops it; each change notifies
 * the binding. When editing, members come from the database once, and the observer is then
 * removed. submitSave wraps the folder and the member adapter's items in a SaveRequest and posts
 * it to saveEvent for the screen.
 */
package com.calnodex.edgeaction.ui.edge_setting_other;

import android.os.AsyncTask;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.adapter.viewholder.FIXAppViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDAppViewHolder;
import com.calnodex.edgeaction.data.AppInfoHelper;
import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.database.entity.AppItemEntity;
import com.calnodex.edgeaction.database.viewmodel.SettingViewModel;
import com.calnodex.edgeaction.adapter.ItemAdapter;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GroupViewModel extends BaseObservable implements OnItemClickListener {


    public ItemListAdapter fixAdapter;
    public ItemAdapter mdAdapter;
    public List fixApps;
    public List mdApps;
    /**
     * Kept so onAppsLoaded can detach the observer; only observeApps sets them.
     */
    private LiveData<List<AppItemEntity>> appsLiveData;
    private AppListObserver appsObserver;
    public MutableLiveData<SaveRequest> saveEvent = new MutableLiveData<>();
    private AppInfo folder;
    private SettingViewModel itemDao;

    public boolean loading;

    public GroupViewModel(AppInfo folder) {
        this.folder = folder;
        itemDao = new SettingViewModel(App.getInstance());
        fixAdapter = new ItemListAdapter(new ArrayList(), 1);
        fixAdapter.setListener(this);
        mdAdapter = new ItemAdapter(new ArrayList(), 101);
        mdAdapter.setListener(this);
        fixApps = new ArrayList();
        mdApps = new ArrayList();
    }

    public void setFixApps(List fixApps) {
        this.fixApps = fixApps;
        // Changes are announced by numeric property id; every change to mdApps uses the same id,
        // 7.
        notifyPropertyChanged(5);
    }

    public void setMdApps(List mdApps) {
        this.mdApps = mdApps;
        notifyPropertyChanged(7);
    }

    public void submitSave(View view) {
        SaveRequest request = new SaveRequest(folder, mdAdapter.getItems());
        saveEvent.setValue(request);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(29);
    }

    public void clear() {
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
        if (holder instanceof MDAppViewHolder) {
            if (id == ((MDAppViewHolder) holder).mBtnAppRemove.getId()) {
                removeApp((AppItemEntity) mdApps.get(position));
            }
        } else if (holder instanceof FIXAppViewHolder) {
            if (holder.getItemId() == id) {
                addFolderApp((AppInfo) fixApps.get(position));
            }
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {

    }

    /**
     * List.remove drops the first equal element; if none is found the list is unchanged but the
     * refresh still fires.
     */
    private void removeApp(AppItemEntity app) {
        mdApps.remove(app);
        notifyPropertyChanged(7);
    }

    /**
     * Each tap appends a new entity, so tapping the same app twice lists it twice.
     */
    private void addFolderApp(AppInfo app) {
        mdApps.add(toItemEntity(app));
        notifyPropertyChanged(7);
    }

    /**
     * Only package, label and class name are copied; the screen fills in edgeId and groupName when
     * saving.
     */
    private AppItemEntity toItemEntity(AppInfo app) {
        AppItemEntity itemEntity = new AppItemEntity();
        itemEntity.packageName = app.packageName;
        itemEntity.label = app.label;
        itemEntity.className = app.className;
        return itemEntity;
    }

    /**
     * Detaching after the first delivery means later database writes do not replace the list being
     * edited.
     */
    private void onAppsLoaded(List<AppItemEntity> data) {
        setMdApps(data);
        appsLiveData.removeObserver(appsObserver);
    }

    public List getFixApps() {
        return fixApps;
    }

    public List getMdApps() {
        return mdApps;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Entry point for the app list observer.
     *
     * @param folder items of the observed folder
     */
    public static void applyLoadedApps(GroupViewModel instance, List folder) {
        instance.onAppsLoaded(folder);
    }

    public void loadApps() {
        new LoadAppsTask(this).execute();
    }

    /**
     * observeForever is tied to no lifecycle, so the observer stays attached until onAppsLoaded
     * removes it.
     */
    public void observeApps(String folderName, int edgeId) {
        appsLiveData = itemDao.observeGroupItems(folderName, edgeId);
        appsObserver = new AppListObserver(this);
        appsLiveData.observeForever(appsObserver);
    }

    public static final class SaveRequest {

        public AppInfo folder;
        public List apps;

        public SaveRequest(AppInfo folder, List apps) {
            this.folder = folder;
            this.apps = apps;
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around the background query, so
     * loading is true only while the query runs.
     */
    private static class LoadAppsTask extends AsyncTask<Void, Void, List<Object>> {

        GroupViewModel viewModel;

        LoadAppsTask(GroupViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        protected void onPreExecute() {
            viewModel.setLoading(true);
        }

        @Override
        protected List<Object> doInBackground(Void... voids) {
            return AppInfoHelper.getInstance().queryLaunchableApps();
        }

        @Override
        protected void onPostExecute(List<Object> list) {
            viewModel.setLoading(false);
            viewModel.setFixApps(list);
        }
    }
}

/*
 * Holds the state behind the edge app settings screen. The launchable apps list is loaded on a
 * background task, and the edge's groups come from repository LiveData. A click in the apps grid
 * adds that app to the edge. A click in the groups grid removes a plain item or reports a folder
 * click, and buttons post action codes. The fragment hears these through two MutableLiveData
 * fields, while data binding hears of list changes through property notifications. observeGroups
 * must run before stopObserving, and the group observer stays attached until stopObserving is
 * called.
 */
package com.calnodex.edgeaction.appedge;

import android.os.AsyncTask;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.adapter.viewholder.FIXAppViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDAppViewHolder;
import com.calnodex.edgeaction.data.AppInfoHelper;
import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.database.viewmodel.GroupViewModel;
import com.calnodex.edgeaction.adapter.ItemAdapter;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.OnItemDropListener;
import com.calnodex.edgeaction.adapter.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppSettingViewModel extends BaseObservable implements OnItemClickListener, OnItemDropListener {
    public ItemAdapter groupAdapter;
    public LiveData<List<AppInfo>> groupLiveData;
    /**
     * One instance per view model, so the same observer can be removed later; it forwards each
     * list to setGroups.
     */
    private Observer<List<AppInfo>> groupObserver = new AppListObserver(this);
    public MutableLiveData<AppClickEvent> appClickEvents;
    /**
     * Launchable apps; clicks on FIXAppViewHolder rows index into this list by adapter position,
     * so its order must match the adapter's.
     */
    public List apps;
    public MutableLiveData<Integer> actionEvents;
    public ItemListAdapter appAdapter;
    private int edgeId;
    /**
     * Groups of this edge; MDAppViewHolder clicks and group moves index into this list by adapter
     * position.
     */
    public List groups;
    private GroupViewModel repository;
    /**
     * True while the app list is loading, from the task's start until its result arrives.
     */
    public boolean editing;

    public static class AppClickEvent {
        public AppInfo app;
        public View view;

        public AppClickEvent(AppInfo app, View view) {
            this.app = app;
            this.view = view;
        }
    }

    /**
     * Queries launchable apps off the main thread; the pre and post steps run on the main thread
     * and set editing around the result.
     */
    private static class LoadAppsTask extends AsyncTask<Void, Void, List<Object>> {
        AppSettingViewModel owner;

        @Override
        protected List<Object> doInBackground(Void... voids) {
            return AppInfoHelper.getInstance().queryLaunchableApps();
        }

        @Override
        protected void onPostExecute(List<Object> appInfoList) {
            this.owner.setEditing(false);
            this.owner.setApps(appInfoList);
        }

        LoadAppsTask(AppSettingViewModel owner) {
            this.owner = owner;
        }

        @Override
        protected void onPreExecute() {
            this.owner.setEditing(true);
        }
    }

    /**
     * Both adapters send their clicks back here, and the group adapter also gets this object as
     * its footer.
     */
    public AppSettingViewModel(int id) {
        this.edgeId = id;
        this.groupAdapter = new ItemAdapter(new ArrayList<>(), 101);
        this.appAdapter = new ItemListAdapter(new ArrayList<>(), 1);
        this.apps = new ArrayList<>();
        this.groups = new ArrayList<>();
        this.groupAdapter.setListener((OnItemClickListener) this);
        this.groupAdapter.setFooter(this);
        this.appAdapter.setListener((OnItemClickListener) this);
        this.actionEvents = new MutableLiveData<>();
        this.appClickEvents = new MutableLiveData<>();
        this.repository = new GroupViewModel(App.getInstance());
    }

    public static void handleLoaded(AppSettingViewModel appSettingViewModel, List list) {
        appSettingViewModel.handleLoadedList(list);
    }

    private void handleLoadedList(List<AppInfo> groups) {
        setGroups(groups);
    }

    /**
     * Posts 100, which the fragment turns into opening advanced settings.
     */
    public void onEditClick(View view) {
        this.actionEvents.setValue(Integer.valueOf(100));
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
        // Example: clicking the app at position 3 of the apps grid tags that AppInfo with this
        // edge id and inserts it as a group entry.
        if (holder instanceof FIXAppViewHolder) {
            AppInfo app = (AppInfo) this.apps.get(position);
            app.edgeId = this.edgeId;
            this.repository.insertGroup(app);
        } else if (holder instanceof MDAppViewHolder) {
            AppInfo item = (AppInfo) this.groups.get(position);
            // Folders open the quick action menu; plain items are removed through deleteGroup.
            if (item.isFolder()) {
                this.appClickEvents.setValue(new AppClickEvent(item, holder.itemView));
            } else {
                this.repository.deleteGroup(item);
            }
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {
    }

    /**
     * Posts 101, which the fragment turns into opening the group editor for this edge.
     */
    public void onAddClick(View view) {
        this.actionEvents.setValue(Integer.valueOf(101));
    }

    @Override
    public void onItemMoved(BaseListAdapter adapter, int fromPosition, int toPosition) {
        // Only moves in the group adapter are saved. The two items swap their stored position
        // values. Example: moving an item with position 5 onto one with position 2 writes the
        // first with 2 and the second with 5.
        if (adapter == this.groupAdapter) {
            AppInfo lastFrom = (AppInfo) this.groups.get(fromPosition);
            AppInfo lastTo = (AppInfo) this.groups.get(toPosition);
            AppInfo copyFrom = AppInfo.copy(lastFrom);
            AppInfo copyTo = AppInfo.copy(lastTo);
            copyFrom.position = lastTo.position;
            copyTo.position = lastFrom.position;
            this.repository.updateGroup(copyFrom);
            this.repository.updateGroup(copyTo);
        }
    }

    /**
     * Stores the given list reference and tells bound views the property changed.
     */
    public void setApps(List apps) {
        this.apps = apps;
        notifyPropertyChanged(5);
    }

    public void setEditing(boolean value) {
        this.editing = value;
        notifyPropertyChanged(29);
    }

    public void stopObserving() {
        // Needs observeGroups to have run first, otherwise groupLiveData is null.
        this.groupLiveData.removeObserver(this.groupObserver);
    }

    /**
     * Stores the given list reference and tells bound views the property changed.
     */
    public void setGroups(List groups) {
        this.groups = groups;
        int i = 1 & 6;
        notifyPropertyChanged(6);
    }

    public List getApps() {
        return this.apps;
    }

    public List getGroups() {
        return this.groups;
    }

    public boolean isEditing() {
        return this.editing;
    }

    /**
     * observeForever keeps the observer active without a lifecycle owner, so each call here needs
     * a matching stopObserving.
     */
    public void observeGroups() {
        this.groupLiveData = this.repository.getGroupsByEdgeId(this.edgeId);
        this.groupLiveData.observeForever(this.groupObserver);
    }

    /**
     * Each call starts a new background load.
     */
    public void loadApps() {
        new LoadAppsTask(this).execute(new Void[0]);
    }
}

/*
 * Holds the two lists behind the apps page and the adapters that show them. loadApps subscribes to
 * the edge's groups, loadFolder swaps the folder subscription to the tapped folder's items, and
 * each emission replaces a list and notifies data binding. stopObserving detaches whichever
 * subscriptions exist.
 */
package com.calnodex.edgeaction.view.edge_apps.folder;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.database.entity.AppItemEntity;
import com.calnodex.edgeaction.database.viewmodel.GroupViewModel;
import com.calnodex.edgeaction.database.viewmodel.SettingViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Apps panel model: the apps and folders saved for one edge (property 6) and the apps of the
 * folder that is open (property 7), each read from the database and watched until
 * stopObserving.
 */
public class AppFolderViewModel extends BaseObservable {
    /**
     * AppFolderView sets the click listeners of both adapters.
     */
    public ItemListAdapter appAdapter = new ItemListAdapter(new ArrayList(), 1);
    public ItemListAdapter folderAdapter = new ItemListAdapter(new ArrayList(), 23);

    private int edgeId;
    private List apps = new ArrayList();
    private List folderList = new ArrayList();
    private LiveData<List<AppInfo>> appLiveData;
    private LiveData<List<AppItemEntity>> folderLiveData;
    /**
     * Kept as fields so the very same observer instances can later be passed to removeObserver.
     */
    private Observer<List<AppInfo>> appObserver = new Observer<List<AppInfo>>() {
        @Override
        public void onChanged(List<AppInfo> list) {
            setApps(list);
        }
    };
    private Observer<List<AppItemEntity>> folderObserver = new Observer<List<AppItemEntity>>() {
        @Override
        public void onChanged(List<AppItemEntity> list) {
            setFolderList(list);
        }
    };

    public AppFolderViewModel(int edgeId) {
        this.edgeId = edgeId;
    }

    public void loadApps() {
        // The LiveData is kept so stopObserving can detach from it.
        appLiveData = new GroupViewModel(App.getInstance()).getGroupsByEdgeId(edgeId);
        appLiveData.observeForever(appObserver);
    }

    /**
     * Shows the apps saved under the folder's name for this edge.
     */
    public void loadFolder(AppInfo folder) {
        if (folderLiveData != null) {
            // Detaching the previous folder first means only the newly opened folder's items reach
            // folderList.
            folderLiveData.removeObserver(folderObserver);
        }
        // Looked up by the folder's name together with this edge id.
        folderLiveData = new SettingViewModel(App.getInstance()).observeGroupItems(folder.name, edgeId);
        folderLiveData.observeForever(folderObserver);
    }

    public void stopObserving() {
        if (appLiveData != null) {
            appLiveData.removeObserver(appObserver);
        }
        if (folderLiveData != null) {
            folderLiveData.removeObserver(folderObserver);
        }
    }

    public void setApps(List apps) {
        // The emitted list replaces the reference; the notification makes data binding read it
        // again through getApps.
        this.apps = apps;
        notifyPropertyChanged(6);
    }

    public void setFolderList(List folderList) {
        this.folderList = folderList;
        notifyPropertyChanged(7);
    }

    public List getApps() {
        return apps;
    }

    public List getFolderList() {
        return folderList;
    }
}

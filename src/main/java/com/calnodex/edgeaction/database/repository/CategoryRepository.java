/*
 * Wraps one DAO for AppInfo rows. Lookups by edge id come back as LiveData, and groupExists runs
 * its query directly. Insert, delete and update each start a new DbAsyncTask, pass the entity as
 * its only execute argument and cast it back inside perform. The constructor takes the DAO from
 * the inherited database.
 */
package com.calnodex.edgeaction.database.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.async.BackgroundOperation;
import com.calnodex.edgeaction.database.async.DbAsyncTask;
import com.calnodex.edgeaction.database.dao.EdgeDao;
import com.calnodex.edgeaction.database.entity.AppInfo;

import java.util.List;

public class CategoryRepository extends BaseRepository {

    private EdgeDao dao;

    public CategoryRepository(Context context) {
        // The base constructor has already run by this point, so database is set before the DAO is
        // looked up.
        dao = database.appPanelDao();
    }

    public LiveData<List<AppInfo>> getByEdgeId(int edgeId) {
        return dao.getByEdgeId(edgeId);
    }

    public void insertAsync(AppInfo model) {
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Void perform(Object... params) {
                // params[0] is the model given to execute below. It comes in as an untyped vararg,
                // so it is cast back to AppInfo.
                dao.insert((AppInfo) params[0]);
                return null;
            }
        }).execute(model);
    }

    /**
     * This runs its query on the calling thread, so it blocks. An empty list counts as no match.
     */
    public boolean groupExists(String group){
        List<AppInfo> categories = dao.getByGroup(group);
        return !categories.isEmpty();
    }

    public void deleteAsync(AppInfo model) {
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Void perform(Object... params) {
                dao.delete((AppInfo) params[0]);
                return null;
            }
        }).execute(model);
    }

    public void updateAsync(AppInfo model) {
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Void perform(Object... params) {
                dao.update((AppInfo) params[0]);
                return null;
            }
        }).execute(model);
    }

}

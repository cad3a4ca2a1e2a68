package com.calnodex.edgeaction.database.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.async.BackgroundOperation;
import com.calnodex.edgeaction.database.async.DbAsyncTask;
import com.calnodex.edgeaction.database.dao.AppMemberDao;
import com.calnodex.edgeaction.database.entity.AppItemEntity;

import java.util.List;

/**
 * Writes go through DbAsyncTask. Reads return LiveData, which refreshes when matching rows change.
 */
public class SettingRepository extends BaseRepository {

    private AppMemberDao dao;

    public SettingRepository(Context context) {
        dao = database.appMemberDao();
    }

    public void insertAsync(AppItemEntity model) {
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Void perform(Object... param) {
                dao.insert((AppItemEntity) param[0]);
                return null;
            }
        }).execute(model);
    }

    /**
     * Deletes the rows of one group on one edge. Both values go in as execute arguments. The int
     * is boxed there, which is why it is cast back to Integer.
     */
    public void deleteByGroupAndEdgeAsync(String group, int edgeId){
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Void perform(Object... param) {
                String group = (String) param[0];
                Integer edgeId = (Integer) param[1];
                dao.deleteByGroupAndEdge(group, edgeId);
                return null;
            }
        }).execute(group, edgeId);
    }

    /**
     * The group name and the edge id are passed on in this order, matching the DAO method's
     * signature.
     */
    public LiveData<List<AppItemEntity>> getByEdgeAndGroup(String group, int edgeId) {
        return dao.getByEdgeAndGroup(group, edgeId);
    }
}

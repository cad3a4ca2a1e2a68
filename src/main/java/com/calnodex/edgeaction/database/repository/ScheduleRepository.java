/*
 * Wraps the contact DAO for ContactItem rows. Reads by edge id are returned as LiveData. Delete,
 * insert and update each run on a new DbAsyncTask, with the item passed as the only execute
 * argument and cast back inside perform. The constructor fetches the DAO from the inherited
 * database, which the base constructor has already set.
 */
package com.calnodex.edgeaction.database.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.async.BackgroundOperation;
import com.calnodex.edgeaction.database.async.DbAsyncTask;
import com.calnodex.edgeaction.database.dao.ContactDao;
import com.calnodex.edgeaction.database.entity.ContactItem;

import java.util.List;

public class ScheduleRepository extends BaseRepository {
    private ContactDao dao;

    public ScheduleRepository(Context context) {
        dao = database.contactDao();
    }

    public LiveData<List<ContactItem>> getByEdgeId(int edgeId) {
        return dao.observeByEdgeId(edgeId);
    }

    public void deleteAsync(ContactItem model) {
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Void perform(Object... params) {
                // params[0] is the item handed to execute below. perform returns null because
                // nothing is delivered back to the caller.
                dao.delete((ContactItem) params[0]);
                return null;
            }
        }).execute(model);
    }

    public void insertAsync(ContactItem model) {
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Void perform(Object... params) {
                dao.insert((ContactItem) params[0]);
                return null;
            }
        }).execute(model);
    }

    public void updateAsync(ContactItem model) {
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Void perform(Object... params) {
                dao.update((ContactItem) params[0]);
                return null;
            }
        }).execute(model);
    }


}

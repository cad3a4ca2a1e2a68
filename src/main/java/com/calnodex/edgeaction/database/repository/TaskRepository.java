/*
 * Wraps the alarm DAO for Alarm rows. Reads of all alarms or of one alarm by its long id come back
 * as LiveData. Deletes and updates each run on a new DbAsyncTask. The WithCallback variants also
 * give the task a DataCallback and return the DAO's result from perform, so that value reaches the
 * callback instead of the caller. The plain Async methods return null and pass no callback.
 */
package com.calnodex.edgeaction.database.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.async.BackgroundOperation;
import com.calnodex.edgeaction.database.async.DbAsyncTask;
import com.calnodex.edgeaction.database.callback.DataCallback;
import com.calnodex.edgeaction.database.dao.AlarmDao;
import com.calnodex.edgeaction.database.entity.Alarm;

import java.util.List;

public class TaskRepository extends BaseRepository {
    private AlarmDao dao;

    public TaskRepository(Context context) {
        dao = database.alarmDao();
    }

    public LiveData<List<Alarm>> getAll() {
        return dao.getAll();
    }

    public LiveData<Alarm> getById(long id) {
        return dao.getById(id);
    }

    public void deleteAsync(Alarm alarm) {
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Void perform(Object... param) {
                // param[0] is the alarm passed to execute below, cast back from the untyped
                // varargs.
                dao.delete((Alarm) param[0]);
                return null;
            }
        }).execute(alarm);
    }

    /**
     * Whatever dao.insert returns is passed back through DataCallback instead of to this caller.
     */
    public void insertWithCallback(Alarm alarm, DataCallback callback) {
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Object perform(Object... param) {
                return dao.insert((Alarm) param[0]);
            }
        }, callback).execute(alarm);
    }

    public void updateAsync(Alarm alarm) {
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Void perform(Object... param) {
                dao.update((Alarm) param[0]);
                return null;
            }
        }).execute(alarm);
    }

    /**
     * Works like updateAsync, except that whatever dao.update returns is handed to the callback
     * instead of being dropped.
     */
    public void updateWithCallback(Alarm alarm, DataCallback callback) {
        new DbAsyncTask(new BackgroundOperation() {
            @Override
            public Object perform(Object... params) {
                return dao.update((Alarm) params[0]);
            }
        }, callback)
                .execute(alarm);
    }
}

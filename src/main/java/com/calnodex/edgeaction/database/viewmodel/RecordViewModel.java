/*
 * Exposes Alarm records through TaskRepository. Reads are LiveData by id or for all rows. Writes
 * go either to the async methods or to callback variants that report back once the repository
 * finishes.
 */
package com.calnodex.edgeaction.database.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.callback.DataCallback;
import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.repository.TaskRepository;

import java.util.List;

public class RecordViewModel extends BaseViewModel {

    private TaskRepository repository;

    public RecordViewModel(Application application) {
        super(application);
        repository = new TaskRepository(application);
    }

    /**
     * The LiveData re-emits whenever the stored row with this id changes.
     */
    public LiveData<Alarm> getRecord(long id) {
        return repository.getById(id);
    }

    public void deleteRecord(Alarm record) {
        repository.deleteAsync(record);
    }

    /**
     * Inserts the record; the callback receives its new row id once the write completes.
     */
    public void insertRecordWithCallback(Alarm record, DataCallback callback) {
        repository.insertWithCallback(record, callback);
    }

    public void updateRecord(Alarm record) {
        repository.updateAsync(record);
    }

    /**
     * Callback variant of updateRecord.
     */
    public void updateRecordWithCallback(Alarm record, DataCallback callback) {
        // Use this when the caller must act after the update completes; updateRecord gives no such
        // signal.
        repository.updateWithCallback(record, callback);
    }


    public LiveData<List<Alarm>> getAllRecords() {
        return repository.getAll();
    }
}

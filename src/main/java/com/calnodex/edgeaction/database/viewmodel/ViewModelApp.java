/*
 * Gives UI code a lifecycle-aware way to work with stored app entries, forwarding every call to
 * one AppRepository built from the Application in the constructor. Reads return LiveData filtered
 * by edge id, and writes hand the entity straight to the repository.
 */
package com.calnodex.edgeaction.database.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.AppEntity;
import com.calnodex.edgeaction.database.repository.AppRepository;
import com.calnodex.edgeaction.util.TimeUtils;

import java.util.List;

public class ViewModelApp extends BaseViewModel {

    private AppRepository appRepository;

    public ViewModelApp(Application application) {
        super(application);
        appRepository = new AppRepository(application);
    }

    public LiveData<List<AppEntity>> getApps(int edgeId) {
        return appRepository.getApps(edgeId);
    }

    public void addApp(AppEntity e) {
        appRepository.insert(e);
    }

    public void updateApp(AppEntity e) {
        // Only updates refresh the time stamp; inserts keep whatever time the caller already set.
        e.time = TimeUtils.currentTime();
        appRepository.update(e);
    }

    public boolean hasApp(String packageName) {
        return appRepository.hasApp(packageName);
    }

    public void deleteApp(AppEntity e) {
        appRepository.delete(e);
    }
}

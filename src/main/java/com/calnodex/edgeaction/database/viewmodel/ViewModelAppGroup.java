/*
 * Forwards app-group reads and writes to one AppGroupRepository, created from the Application when
 * the view model is built. Groups are read by name and edge id and returned as LiveData.
 */
package com.calnodex.edgeaction.database.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.AppGroupEntity;
import com.calnodex.edgeaction.database.repository.AppGroupRepository;
import com.calnodex.edgeaction.util.TimeUtils;

import java.util.List;

public class ViewModelAppGroup extends BaseViewModel {

    private AppGroupRepository appGroupRepository;

    public ViewModelAppGroup(Application application) {
        super(application);
        appGroupRepository = new AppGroupRepository(application);
    }

    public void addAppGroup(AppGroupEntity e) {
        // Inserts are stamped with the current time here, unlike updates, which pass only a
        // package name and an id.
        e.time = TimeUtils.currentTime();
        appGroupRepository.insert(e);
    }

    public void updateAppGroup(String packageName, int id) {
        appGroupRepository.update(packageName, id);
    }

    public LiveData<List<AppGroupEntity>> getAppGroups(String name, int edgeId) {
        return appGroupRepository.getAppGroups(name, edgeId);
    }

}

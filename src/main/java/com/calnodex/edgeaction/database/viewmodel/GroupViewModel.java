/*
 * Exposes AppInfo groups per edge through CategoryRepository. Reads return LiveData, writes go to
 * the repository's async methods, and the name check returns its answer directly.
 */
package com.calnodex.edgeaction.database.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.AppInfo;
import com.calnodex.edgeaction.database.repository.CategoryRepository;
import com.calnodex.edgeaction.data.AppInfoHelper;

import java.util.List;

public class GroupViewModel extends BaseViewModel {

	private CategoryRepository repository;

	public GroupViewModel(Application application) {
		super(application);
		repository = new CategoryRepository(application);
	}

	/**
	 * Results are filtered by the given edge id and delivered through LiveData.
	 */
	public LiveData<List<AppInfo>> getGroupsByEdgeId(int edgeId) {
		return repository.getByEdgeId(edgeId);
	}

	public void insertGroup(AppInfo group) {
		// A new group gets its position from AppInfoHelper before it is queued for insert.
		group.position = AppInfoHelper.nextAppPosition();
		repository.insertAsync(group);
	}

	/**
	 * Returns the repository's answer at once rather than through LiveData.
	 */
	public boolean existsByName(String name) {
		return repository.groupExists(name);
	}

	public void updateGroup(AppInfo group) {
		repository.updateAsync(group);
	}

	public void deleteGroup(AppInfo group) {
		repository.deleteAsync(group);
	}
}

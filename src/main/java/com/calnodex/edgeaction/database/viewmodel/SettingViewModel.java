package com.calnodex.edgeaction.database.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.AppItemEntity;
import com.calnodex.edgeaction.database.repository.SettingRepository;
import com.calnodex.edgeaction.data.AppInfoHelper;

import java.util.List;

/**
 * Reads and writes the apps of each group through a SettingRepository.
 */
public class SettingViewModel extends BaseViewModel {

	private SettingRepository repository;

	public SettingViewModel(Application application) {
		super(application);
		repository = new SettingRepository(application);
	}

	public void insertGroupItem(AppItemEntity item) {
		// The position is assigned before the insert is queued so the stored row carries it.
		item.position = AppInfoHelper.nextAppPosition();
		repository.insertAsync(item);
	}

	/**
	 * Clears the rows stored under the given group name for the given edge.
	 */
	public void deleteGroupItems(String group, int edgeId) {
		repository.deleteByGroupAndEdgeAsync(group, edgeId);
	}

	/**
	 * The list is empty when no row matches both the group and the edge id; LiveData re-emits on
	 * change.
	 */
	public LiveData<List<AppItemEntity>> observeGroupItems(String group, int edgeId){
		return repository.getByEdgeAndGroup(group, edgeId);
	}

}

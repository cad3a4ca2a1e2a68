package com.calnodex.edgeaction.database.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.AppItemEntity;
import com.calnodex.edgeaction.database.repository.SettingRepository;
import com.calnodex.edgeaction.data.AppInfoHelper;

import java.util.List;

/**
 * Reads and writes settings rows through a SettingRepository.
 */
public class SettingViewModel extends BaseViewModel {

	private SettingRepository repository;

	public SettingViewModel(Application application) {
		super(application);
		repository = new SettingRepository(application);
	}

	public void saveSetting(AppItemEntity setting) {
		// The position is assigned before the insert is queued so the stored row carries it.
		setting.position = AppInfoHelper.nextAppPosition();
		repository.insertAsync(setting);
	}

	/**
	 * Clears the rows stored under the given group name for the given edge.
	 */
	public void setValue(String name, int value) {
		repository.deleteAsync(name, value);
	}

	/**
	 * The list is empty when no row matches both the name and the value; LiveData re-emits on
	 * change.
	 */
	public LiveData<List<AppItemEntity>> observeValue(String name, int value){
		return repository.findByNameAndValue(name, value);
	}

}

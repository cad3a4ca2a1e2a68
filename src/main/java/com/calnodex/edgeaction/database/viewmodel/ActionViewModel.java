/*
 * Exposes the contact items of an edge through ScheduleRepository. Reads come back as LiveData,
 * and inserts, updates and deletes are passed to the repository's async methods.
 */
package com.calnodex.edgeaction.database.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.ContactItem;
import com.calnodex.edgeaction.database.repository.ScheduleRepository;
import com.calnodex.edgeaction.data.AppInfoHelper;

import java.util.List;

public class ActionViewModel extends BaseViewModel {

	private ScheduleRepository repository;

	public ActionViewModel(Application application) {
		super(application);
		repository = new ScheduleRepository(application);
	}

	public LiveData<List<ContactItem>> getActionsByEdgeId(int edgeId) {
		return repository.getByEdgeId(edgeId);
	}

	public void deleteAction(ContactItem action) {
		repository.deleteAsync(action);
	}

	public void insertAction(ContactItem action) {
		// A new item gets its position from AppInfoHelper before it is queued for insert; updates
		// keep whatever position the item carries.
		action.position = AppInfoHelper.nextAppPosition();
		repository.insertAsync(action);
	}

	public void updateAction(ContactItem action) {
		repository.updateAsync(action);
	}
}

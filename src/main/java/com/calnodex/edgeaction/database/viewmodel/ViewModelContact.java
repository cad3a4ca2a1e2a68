/*
 * Lets screens work with stored contacts through one ContactRepository built from the Application,
 * with every method delegating directly to it. Contact lists are read per edge id and returned as
 * LiveData.
 */
package com.calnodex.edgeaction.database.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import com.calnodex.edgeaction.database.entity.ContactEntity;
import com.calnodex.edgeaction.database.repository.ContactRepository;
import com.calnodex.edgeaction.util.TimeUtils;

import java.util.List;

public class ViewModelContact extends BaseViewModel {

    private ContactRepository contactRepository;

    public ViewModelContact(Application application) {
        super(application);
        contactRepository = new ContactRepository(application);
    }

    public LiveData<List<ContactEntity>> getContacts(int edgeId) {
        return contactRepository.getContacts(edgeId);
    }

    public void addContact(ContactEntity e) {
        contactRepository.insert(e);
    }

    public void updateContact(ContactEntity e) {
        // The time field is overwritten before every update, so any value the caller put there is
        // lost.
        e.time = TimeUtils.currentTime();
        contactRepository.update(e);
    }

    public void deleteContact(ContactEntity e) {
        contactRepository.delete(e);
    }
}

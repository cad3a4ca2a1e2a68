/*
 * Passes each list delivered by a LiveData to the static PeopleListViewModel.updateList, together
 * with the view model given at construction; the list is cast unchecked.
 */
package com.calnodex.edgeaction.view.edge_people.main;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ContactListObserver implements Observer {
    private final PeopleListViewModel viewModel;

    public ContactListObserver(PeopleListViewModel cvm) {
        this.viewModel = cvm;
    }

    @Override
    public final void onChanged(Object obj) {
        PeopleListViewModel.updateList(this.viewModel, (List) obj);
    }
}

/*
 * Holds two contact lists for the people edge settings and exposes them to data binding through
 * property notifications. The fix list holds contacts from ContactQuery, and the md list holds
 * contacts saved for this edge through ActionViewModel. Clicking a fix-list entry saves it for
 * this edge, clicking an md-list entry deletes it, and moving md entries swaps their stored
 * positions. The md list arrives through a forever-observed LiveData that loadPeople sets up and
 * stopObserving releases. The fix list is filled by AsyncTasks for the full load and for searches.
 */
package com.calnodex.edgeaction.peoplesetting;

import android.os.AsyncTask;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.adapter.viewholder.FIXPeopleViewHolder;
import com.calnodex.edgeaction.adapter.viewholder.MDPeopleViewHolder;
import com.calnodex.edgeaction.data.ContactImporter;
import com.calnodex.edgeaction.database.entity.ContactItem;
import com.calnodex.edgeaction.database.viewmodel.ActionViewModel;
import com.calnodex.edgeaction.provider.ContactQuery;
import com.calnodex.edgeaction.adapter.ItemAdapter;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.OnItemDropListener;
import com.calnodex.edgeaction.adapter.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PeopleViewModel extends BaseObservable implements OnItemClickListener, OnItemDropListener {

    public ItemListAdapter fixItemAdapter;
    /**
     * Raw list of ContactItem that load and search results replace wholesale. onItemClick indexes
     * it by adapter position.
     */
    public List fixPeopleList;

    public ItemAdapter mdItemAdapter;
    public List mdPeopleList;

    public boolean isRefreshing;
    public boolean isLoading;

    public LiveData<List<ContactItem>> peopleLiveData;

    private ActionViewModel repository;
    private int edgeId;
    private PeopleListObserver peopleObserver;

    public PeopleViewModel(int edgeId) {
        this.edgeId = edgeId;
        repository = new ActionViewModel(App.getInstance());
        fixItemAdapter = new ItemListAdapter(new ArrayList(), 2);
        mdItemAdapter = new ItemAdapter(new ArrayList(), 103);

        mdPeopleList = new ArrayList();

        fixPeopleList = new ArrayList();

        fixItemAdapter.setListener(this);
        mdItemAdapter.setListener(this);
        mdItemAdapter.setFooter(this);

        // The starting refreshing flag mirrors whether contact permission is already held.
        setRefreshing(ContactImporter.hasContactPermission());
    }

    private void updateMdPeopleList(List<ContactItem> people) {
        setMdPeopleList(people);
    }

    private void updateFixPeopleList(List people) {
        setFixPeopleList(people);
    }

    /**
     * Static entry used by PeopleListObserver, so each emitted list replaces mdPeopleList and
     * notifies binding.
     */
    public static void onPeopleListChanged(PeopleViewModel this_, List list) {
        this_.updateMdPeopleList(list);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, long id) {

        // A fix-list click stamps this edge's id on the contact and inserts it; an md-list click
        // removes the contact.
        if (viewHolder instanceof FIXPeopleViewHolder) {
            ContactItem tmpItem = (ContactItem) fixPeopleList.get(position);
            // The item taken from the fix list is changed in place before insertion, so it keeps
            // this edge id while it stays in the list.
            tmpItem.edgeId = edgeId;
            repository.insertAction(tmpItem);
        } else if (viewHolder instanceof MDPeopleViewHolder) {
            ContactItem tmpItem = (ContactItem) mdPeopleList.get(position);
            repository.deleteAction(tmpItem);
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder viewHolder, long id) {

    }

    @Override
    public void onItemMoved(BaseListAdapter adapter, int fromPosition, int toPosition) {
        // Only md-list moves are persisted, and moves reported by the fix adapter are ignored.
        if (adapter == mdItemAdapter) {
            ContactItem fromItem = (ContactItem) mdPeopleList.get(fromPosition);
            ContactItem toItem = (ContactItem) mdPeopleList.get(toPosition);

            // Copies are saved, so the items in mdPeopleList keep their old positions. For
            // example, moving an item at position 3 onto one at position 5 saves copies with
            // positions 5 and 3.
            ContactItem newItem1 = ContactItem.copy(fromItem);
            ContactItem newItem2 = ContactItem.copy(toItem);

            // swap the sort order of the two moved items
            newItem1.position = toItem.position;
            newItem2.position = fromItem.position;

            repository.updateAction(newItem1);
            repository.updateAction(newItem2);

        }
    }

    public void setMdPeopleList(List mdPeopleList) {
        this.mdPeopleList = mdPeopleList;
        notifyPropertyChanged(14);
    }

    public void setFixPeopleList(List fixPeopleList) {
        this.fixPeopleList = fixPeopleList;
        notifyPropertyChanged(13);
    }

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
        notifyPropertyChanged(25);
    }

    public List getFixPeopleList() {
        return fixPeopleList;
    }

    public List getMdPeopleList() {
        return mdPeopleList;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        notifyPropertyChanged(29);
    }

    /**
     * Each call adds a new forever-observer on new LiveData after removing the one added by the
     * previous call, so only the latest observer stays attached.
     */
    public void loadPeople() {
        stopObserving();
        // Contacts are imported first, and then this edge's saved actions are fetched as LiveData.
        ContactImporter.importContacts();
        peopleLiveData = repository.getActionsByEdgeId(edgeId);
        peopleObserver = new PeopleListObserver(this);
        peopleLiveData.observeForever(peopleObserver);
    }

    public void stopObserving() {
        // Does nothing before the first loadPeople. The fields are never cleared, so a repeated
        // call removes an observer that is already gone, which LiveData ignores.
        if (peopleLiveData != null && peopleObserver != null) {
            peopleLiveData.removeObserver(peopleObserver);
        }
    }

    public void loadAllPeople() {
        // Each call starts a new task. Overlapping load and search tasks each toggle loading and
        // replace the fix list in the order they finish.
        new LoadPeopleTask(this).execute();
    }

    public void searchPeople(String q) {
        new SearchPeopleTask(this).execute(q);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and change bindable state, while
     * doInBackground only runs the contact query off that thread.
     */
    private static class LoadPeopleTask extends AsyncTask<Void, Void, List> {

        private PeopleViewModel owner;

        LoadPeopleTask(PeopleViewModel owner) {
            this.owner = owner;
        }

        @Override
        protected void onPreExecute() {
            owner.setLoading(true);
        }

        @Override
        protected List doInBackground(Void... voids) {
            App app = App.getInstance();
            // The query result becomes the fix list as it is.
            return new ContactQuery(app)
                    .getContacts(0);
        }

        @Override
        protected void onPostExecute(List list) {
            owner.setLoading(false);
            owner.updateFixPeopleList(list);
        }
    }

    private static class SearchPeopleTask extends AsyncTask<String, Void, List> {

        private PeopleViewModel owner;

        SearchPeopleTask(PeopleViewModel owner) {
            this.owner = owner;
        }

        @Override
        protected void onPreExecute() {
            owner.setLoading(true);
        }

        @Override
        protected List doInBackground(String... strings) {
            App app = App.getInstance();
            // Only the first argument is used, and searchPeople always passes exactly one.
            String query = strings[0];
            return new ContactQuery(app)
                    .searchContacts(query);
        }

        @Override
        protected void onPostExecute(List list) {
            owner.setLoading(false);
            // Search results replace the fix list just as a full load does, so fix-list clicks
            // index into the latest result.
            owner.updateFixPeopleList(list);
        }
    }
}

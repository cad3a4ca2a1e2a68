/*
 * Keeps one model per edge id in a static map, so every page built for that edge shares the same
 * lists and event streams. loadPeople sets refreshing and subscribes to the edge's saved actions;
 * the observer hands each emission on, and updateList stores it and clears refreshing. Both
 * adapters report clicks here; the holder type tells a contact row from a popup entry, and each
 * becomes a LiveData value the page observes.
 */
package com.calnodex.edgeaction.view.edge_people.main;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.adapter.OnItemClickListener;
import com.calnodex.edgeaction.adapter.viewholder.FIXPeopleViewHolder;
import com.calnodex.edgeaction.database.entity.ContactItem;
import com.calnodex.edgeaction.database.viewmodel.ActionViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * People panel model, one per edge id: the contacts saved for the edge (from the database), the
 * numbers or e-mails of the tapped contact for the choice popup, and the click events the page
 * observes. loading (property 25) is true once the contact permissions are held; refreshing
 * (property 29) is true while the saved contacts are being read.
 */
public class PeopleListViewModel extends BaseObservable implements OnItemClickListener {
    /**
     * Nothing in this class removes entries, so a model and the listeners it holds stay for the
     * life of the process.
     */
    private static final SparseArray<PeopleListViewModel> instances = new SparseArray<>();

    public ItemListAdapter peopleSelection;
    public ItemListAdapter contactSelection;
    /**
     * setValue is used, so clicks must arrive on the main thread; an observer that subscribes
     * later still receives the last event.
     */
    public MutableLiveData<PeopleClickEvent> itemClickEvents = new MutableLiveData<>();
    public MutableLiveData<PeopleClickEvent> itemLongClickEvents = new MutableLiveData<>();
    public MutableLiveData<Object> menuEvents = new MutableLiveData<>();

    private int edgeId;
    private List people = new ArrayList();
    private List contacts = new ArrayList();
    private boolean loading;
    private boolean refreshing;
    private LiveData<List<ContactItem>> peopleLiveData;
    /**
     * Created once and reused, so stopObserving removes the same observer that loadPeople
     * attached.
     */
    private Observer<List<ContactItem>> peopleObserver = new ContactListObserver(this);

    public static class PeopleClickEvent {
        public ContactItem contact;
        public View view;

        public PeopleClickEvent(ContactItem contact, View view) {
            this.contact = contact;
            this.view = view;
        }
    }

    private PeopleListViewModel(int edgeId) {
        this.edgeId = edgeId;
        peopleSelection = new ItemListAdapter(new ArrayList(), 2);
        contactSelection = new ItemListAdapter(new ArrayList(), 44);
        // One listener for both adapters; onItemClick tells them apart by holder type.
        peopleSelection.setListener(this);
        contactSelection.setListener(this);
    }

    public static PeopleListViewModel getInstance(int edgeId) {
        PeopleListViewModel model = instances.get(edgeId);
        if (model == null) {
            model = new PeopleListViewModel(edgeId);
            instances.put(edgeId, model);
        }
        return model;
    }

    /**
     * Stores the emitted list, then clears the refreshing flag that loadPeople set.
     */
    public static void updateList(PeopleListViewModel model, List list) {
        model.setPeople(list);
        model.setRefreshing(false);
    }

    /**
     * Watches the contacts saved for the edge; each emission replaces the list.
     */
    public void loadPeople(int edgeId) {
        // Detaching first keeps an earlier subscription, possibly for another edge, from
        // overwriting the list.
        stopObserving();
        // The stored id changes, but the static map keeps this model under the id it was created
        // with.
        this.edgeId = edgeId;
        setRefreshing(true);
        peopleLiveData = new ActionViewModel(App.getInstance()).getActionsByEdgeId(edgeId);
        peopleLiveData.observeForever(peopleObserver);
    }

    public void stopObserving() {
        if (peopleLiveData != null) {
            peopleLiveData.removeObserver(peopleObserver);
            // Nulling the reference makes a second call a no-op.
            peopleLiveData = null;
        }
    }

    public void onRefreshClick(View view) {
        loadPeople(edgeId);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, long id) {
        // Contact rows come from peopleSelection; any other holder is treated as a popup row and
        // indexes contacts instead of people.
        if (holder instanceof FIXPeopleViewHolder) {
            itemClickEvents.setValue(new PeopleClickEvent((ContactItem) people.get(position), holder.itemView));
        } else {
            // The raw popup item is passed on, whatever its type.
            menuEvents.setValue(contacts.get(position));
        }
    }

    @Override
    public void onItemLongClick(int position, RecyclerView.ViewHolder holder, long id) {
        // Long presses on popup rows are ignored.
        if (holder instanceof FIXPeopleViewHolder) {
            itemLongClickEvents.setValue(new PeopleClickEvent((ContactItem) people.get(position), holder.itemView));
        }
    }

    public void setPermissionGranted(boolean granted) {
        // The grant state maps straight onto the loading flag.
        setLoading(granted);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(25);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(29);
    }

    public void setPeople(List people) {
        this.people = people;
        notifyPropertyChanged(15);
    }

    public void setPopupItems(List items) {
        this.contacts = items;
        notifyPropertyChanged(35);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public List getPeople() {
        return people;
    }

    public List getContacts() {
        return contacts;
    }
}

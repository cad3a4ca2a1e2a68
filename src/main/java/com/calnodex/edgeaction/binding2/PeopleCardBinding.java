/*
 * Binds a CardView root holding a RecyclerView to a PeopleListViewModel. Each pass reads the
 * model's getContacts list and its contactSelection field and passes both to
 * RecyclerViewBindings.setItems. setModel, called directly or through setVariable with id 60,
 * registers the model as local field 0 and marks bit 0x1. onChangeItem maps field ids 0 and 35 to
 * bits 0x1 and 0x2, and invalidateAll sets the full-rebind bit 0x4. There is no click handler, so
 * any set bit leads to the same single update.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter.ItemListAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.view.edge_people.main.PeopleListViewModel;

import java.util.List;

public class PeopleCardBinding extends AbstractPeopleMainBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView mboundView0;
    private final RecyclerView mboundView1;

    // 0x1: item, 0x2: item.contacts, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public PeopleCardBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the card at index 0 and the RecyclerView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PeopleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(PeopleListViewModel Item) {
        // Registering under local field 0 replaces the listener on any previous model, so only the
        // current one feeds onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setModel((PeopleListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((PeopleListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Both field 0 and field 35 end up re-reading the list and the selection adapter, because
     * executeBindings tests them with the same mask.
     */
    private boolean onChangeItem(PeopleListViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a bit set during the pass stays pending for the next
            // one.
            mDirtyFlags = 0;
        }
        ItemListAdapter itemContactSelection = null;
        List itemContacts = null;
        PeopleListViewModel item = mItem;

        // With a null model, both values stay null and setItems receives two nulls.
        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.contacts
                    itemContacts = item.getContacts();
                    // read item.contactSelection
                    itemContactSelection = item.contactSelection;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                RecyclerViewBindings.setItems(this.mboundView1, itemContactSelection, itemContacts);
        }
    }
}

/*
 * Keeps a layout made of a root LinearLayout and a button in step with a GoogleTasksManager item
 * through Android data binding. setItem or setVariable stores the item, registers for its change
 * notifications and marks the binding dirty. onFieldChange turns later property notifications into
 * dirty bits, and executeBindings, run when the pending rebind is processed, reads the item and
 * writes the results to the views. The root's visibility follows the item's isNetworkError value,
 * and button clicks go to the item's onRefreshClick. Every read and write of mDirtyFlags is
 * synchronized on the binding, so bits set by notifications are not lost while a pass snapshots
 * and clears them.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.y.task.GoogleTasksManager;

public class ActionButtonBinding extends AbstractItemBinding {
    
    /**
     * With no included layouts and no id-only views, the two-slot array from mapBindings holds
     * just the tagged root at index 0 and the button at index 1, matching the casts in the
     * constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final AppCompatButton mboundView1;
    private final LinearLayout mboundView0;
    // variables
    private ActionButtonClickHandler mOldItemClickListener;

    // 0x1: item, 0x2: item.enabled, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView1 = (AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A full rebind is scheduled here, so the first executeBindings pass runs every branch
        // even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The full-rebind bit 0x4 is matched by both masks
                // in executeBindings (0x7 and 0x5), so it covers the item bits.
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
    public void setItem(GoogleTasksManager Item) {
        // Local field id 0 is the slot that onFieldChange switches on. Registering here replaces
        // the listener on any previous item, so only the current item can dirty this binding.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 60 is the same variable id that setVariable accepts.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setItem((GoogleTasksManager) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((GoogleTasksManager) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0, which data binding uses for a change to all properties, marks the item bit,
     * which refreshes both visibility and the listener. Field id 37 marks only 0x2, which
     * refreshes visibility alone. Returning true tells the library that a rebind is needed.
     */
    private boolean onChangeItem(GoogleTasksManager Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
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
            // The flags are snapshotted and cleared under the lock. A bit set by a notification
            // during the pass therefore stays in mDirtyFlags for the next pass instead of being
            // erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemEnable = false;
        ActionButtonClickHandler itemClickHandler = null;
        GoogleTasksManager item = mItem;

        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.enabled
                    itemEnable = item.isNetworkError();
                }

                // The listener depends only on which item is bound, so it is rebuilt just for the
                // item bit or a full rebind. For example, flags of 0x2 after a field-37 change
                // pass the 0x7 mask but fail 0x5, which leaves the current listener in place.
                if (((dirtyFlags & 0x5L) != 0) && (item != null)) {
                    // A single handler is created the first time it is needed, then retargeted
                    // with withItem on each later item change.
                    itemClickHandler = (((mOldItemClickListener == null) ?
                            (mOldItemClickListener = new ActionButtonClickHandler()) :
                            mOldItemClickListener).withItem(item));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                ViewBindings.setVisible(mboundView0, itemEnable);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item, itemClickHandler stays null, so the button's listener is
                // cleared.
                this.mboundView1.setOnClickListener(itemClickHandler);
        }
    }

    public static class ActionButtonClickHandler implements View.OnClickListener{
        private GoogleTasksManager item;
        @Override
        public void onClick(View arg0) {
            

            item.onRefreshClick(arg0);
        }
        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener.
         */
        public ActionButtonClickHandler withItem(GoogleTasksManager value) {
            this.item = value;
            return value == null ? null : this;
        }
    }
}

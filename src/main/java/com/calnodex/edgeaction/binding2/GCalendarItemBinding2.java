/*
 * Shows a root LinearLayout with a button only while a CalendarPresenter item is not signed in,
 * has no network error and is not showing calendars, and sends button clicks to the item's
 * onLoginClick. setItem registers the item as local field 0, onChangeItem maps its notifications
 * to dirty bits 0x1 to 0x8, and invalidateAll sets 0x10. executeBindings snapshots the bits, then
 * tests the three conditions in order. It adds bits 0x20 to 0x100 to its local copy to record the
 * branch each step took, so a later read happens only when the earlier conditions allow it.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public class GCalendarItemBinding2 extends GCalendarBinding2 {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    // variables
    private GCalendarItemClickHandler mOldItemClickListener;

    // 0x1: item, 0x2/0x4/0x8: item properties, 0x10: full rebind; higher bits are per-pass helpers
    private long mDirtyFlags = -1L;

    public GCalendarItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at index 0 and the button at index 1, which the constructor
        // passes to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GCalendarItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[1]
        );
        this.button.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 lies inside both the 0x1f and 0x11 masks, so
                // it forces every branch of the next pass.
                mDirtyFlags = 0x10L;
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
    public void setItem(CalendarPresenter Item) {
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
            setItem((CalendarPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CalendarPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the item bit, and ids 31, 37 and 30 mark 0x2, 0x4 and 0x8. Each of these
     * falls inside mask 0x1f and so recomputes visibility, but only 0x1 or the full-rebind bit
     * 0x10 rebuilds the click listener.
     */
    private boolean onChangeItem(CalendarPresenter Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Clearing under the lock means that any bit set during the pass survives into
            // mDirtyFlags for the next rebind.
            mDirtyFlags = 0;
        }
        GCalendarItemClickHandler itemClickHandler = null;
        CalendarPresenter item = mItem;
        boolean itemVisible = false;
        boolean itemNotLoading;

        if ((dirtyFlags & 0x1fL) != 0) {



                // read !item.loading
                itemNotLoading = !((item != null) ? item.isSignedIn() : false);

                // 0x100 records that the item is not signed in and lets the network-error check
                // run. 0x80 records that it is signed in, which leaves visibility false. These
                // bits exist only in the local copy and never reach mDirtyFlags.
                if ((dirtyFlags & 0x1fL) != 0) {
                    if (itemNotLoading) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }





                // The listener is rebuilt only for a new item or a full rebind. Property bits 0x2
                // to 0x8 leave the current one attached.
                if ((dirtyFlags & 0x11L) != 0) {

                        if (item != null) {
                            itemClickHandler = (((mOldItemClickListener == null) ?
                                    (mOldItemClickListener = new GCalendarItemClickHandler()) :
                                    mOldItemClickListener).withItem(item));
                        }
                }
        } else {
                // When no relevant bit is set, nothing below writes to a view, so these false
                // defaults are never used.
                itemNotLoading = false;
        }

        boolean itemNotLoadingNotEnabled;
        // For example, a signed-in item sets 0x80, so this branch is skipped and isNetworkError is
        // never called.
        if ((dirtyFlags & 0x100L) != 0) {

                // read !item.enabled
                itemNotLoadingNotEnabled = !((item != null) ? item.isNetworkError() : false);
        } else {
                itemNotLoadingNotEnabled = false;
        }



        if ((dirtyFlags & 0x1fL) != 0) {



                // read !item.loading && !item.enabled
                if (!itemNotLoading) {
                    itemNotLoadingNotEnabled = false;
                }
                // 0x40 means both earlier conditions hold and allows isShowingCalendars to be
                // read. Otherwise 0x20 records that the root stays hidden.
                if ((dirtyFlags & 0x1fL) != 0) {
                    if (itemNotLoadingNotEnabled) {
                            dirtyFlags |= 0x40L;
                    } else {
                            dirtyFlags |= 0x20L;
                    }
                }
        } else {
                itemNotLoadingNotEnabled = false;
        }

        // read !item.isShowingCalendars()
        boolean itemNotShowingCalendars = (dirtyFlags & 0x40L) != 0 ? !((item != null) ? item.isShowingCalendars() : false) : false;

        // With a null item each read falls back to false, so all three negations are true:
        // itemVisible becomes true and the listener is cleared. For an item that is signed out and
        // error-free but showing calendars, 0x40 is set and isShowingCalendars returns true, so
        // itemVisible ends false.
        if (((dirtyFlags & 0x1fL) != 0) && itemNotLoadingNotEnabled) {
                itemVisible = itemNotShowingCalendars;
        }
        if ((dirtyFlags & 0x11L) != 0) {

                this.button.setOnClickListener(itemClickHandler);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

                ViewBindings.setVisible(this.mboundView0, itemVisible);
        }
    }

    public static class GCalendarItemClickHandler implements View.OnClickListener{
        private CalendarPresenter item;
        @Override
        public void onClick(View arg0) {
            

            item.onLoginClick(arg0);
        }
        /**
         * Returns null for a null value, so a null item clears the button's listener instead of
         * attaching an empty handler.
         */
        public GCalendarItemClickHandler withItem(CalendarPresenter value) {
            this.item = value;
            return value == null ? null : this;
        }
    }
}

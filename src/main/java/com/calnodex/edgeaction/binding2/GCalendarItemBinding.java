/*
 * Binds a CalendarPresenter to a two-view layout. The container is shown only when the presenter
 * is not showing calendars and reports a network error, and the button's clicks go to
 * onRefreshClick. setEvent and presenter changes set bits in mDirtyFlags. executeBindings takes
 * and clears them, recomputes the container's visibility on any bit, and rebinds the button
 * listener only when the presenter was replaced or a full rebind was requested.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public class GCalendarItemBinding extends GCalendarBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ItemClickListener mClickListener;
    // bit 0: event replaced, bits 1-2: event properties changed, bit 3: full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout mContainer;
    private final AppCompatButton mButton;

    public GCalendarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GCalendarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mButton = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        this.mButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Property id 0 sets bit 0, id 30 sets bit 1 and id 37 sets bit 2. All three fall inside the
     * 0xf visibility mask, but only bit 0 also reaches the 0x9 listener mask, and other ids are
     * ignored.
     */
    private boolean onChangeItem(CalendarPresenter Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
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
        return false;
    }

    /**
     * Registers the presenter in observable slot 0, replacing any previous one, then marks bit 0
     * and schedules a rebind.
     */
    @Override
    public void setEvent(CalendarPresenter Event) {
        updateRegistration(0, Event);
        this.event = Event;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Variable id 60 is the only one accepted, and its value must be a CalendarPresenter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setEvent((CalendarPresenter) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarPresenter eventItem = event;
        boolean eventItemStarted = false;
        boolean eventItemIsShowing = false;
        boolean itemRemainingTimeZero = false;
        ItemClickListener eventItemOnClickAndroidViewViewOnClickListener = null;
        boolean eventItemStartedEventItemRemainingTimeZeroEventItemStarted = false;

        // Any dirty bit recomputes visibility. Bits 4 and 5 are added only to the local copy and
        // are never written back to mDirtyFlags.
        if ((dirtyFlags & 0xfL) != 0) {

                if (eventItem != null) {
                    eventItemStarted = eventItem.isShowingCalendars();
                }

                // If the presenter is showing calendars, this is false and the container is
                // hidden. If it is not showing calendars and reports a network error, the
                // container is visible. With no presenter, this is true but the error flag stays
                // false, so the container is hidden.
                eventItemStartedEventItemRemainingTimeZeroEventItemStarted = !eventItemStarted;
                // bit 5 marks that the remaining time has to be read
                if (eventItemStartedEventItemRemainingTimeZeroEventItemStarted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // The click listener is built or re-pointed only when the presenter was replaced
                // (bit 0) or everything is being rebound (bit 3).
                if ((dirtyFlags & 0x9L) != 0 && eventItem != null) {
                    eventItemOnClickAndroidViewViewOnClickListener = ((mClickListener == null) ? (mClickListener = new ItemClickListener()) : mClickListener).setItem(eventItem);
                }
        }

        // isNetworkError is called only when the presenter is not showing calendars and is skipped
        // otherwise.
        if ((dirtyFlags & 0x20L) != 0) {

                if (eventItem != null) {
                    itemRemainingTimeZero = eventItem.isNetworkError();
                }
        }

        if ((dirtyFlags & 0xfL) != 0 && eventItemStartedEventItemRemainingTimeZeroEventItemStarted) {
            eventItemIsShowing = itemRemainingTimeZero;
        }
        if ((dirtyFlags & 0xfL) != 0) {

                com.calnodex.edgeaction.binding.ViewBindings.setVisible(this.mContainer, eventItemIsShowing);
        }
        // With a null presenter the local listener is null, so the button's click listener is
        // cleared.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mButton.setOnClickListener(eventItemOnClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards button clicks to onRefreshClick. setItem(null) returns null so no listener is
     * attached, and onClick expects a presenter to have been set.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private CalendarPresenter mItem;

        public ItemClickListener setItem(CalendarPresenter Item) {
            this.mItem = Item;
            return Item == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mItem.onRefreshClick(arg0);
        }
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
    public void invalidateAll() {
        // Bit 3 lies in both the 0xf and 0x9 masks, so a full rebind refreshes both the visibility
        // and the click listener.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}

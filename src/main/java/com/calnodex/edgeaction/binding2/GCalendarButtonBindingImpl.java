/*
 * Binds a calendar presenter to a LinearLayout root that holds one button. The root is shown only
 * when the presenter reports no network error, is not signed in and is not showing calendars, and
 * button clicks go to the presenter's onLoginClick. Setters and change callbacks record dirty bits
 * under the lock and request a rebind. executeBindings takes and clears those bits together, then
 * checks the three conditions as a chain in which each later read happens only if the earlier ones
 * passed. The presenter is watched in observable slot 0.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

public class GCalendarButtonBindingImpl extends GCalendarButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;

    // views
    @NonNull
    private final LinearLayout root;
    // variables
    private GCalendarClickListener clickListener;

    /**
     * Bit map: 0x1 means the presenter was replaced or changed as a whole, 0x2, 0x4 and 0x8 are
     * property ids 31, 37 and 30, and 0x10 is full invalidation. Bits 0x20, 0x40, 0x80 and 0x100
     * are set only inside executeBindings, to steer which getters are read.
     */
    private long dirtyFlags = -1;
    public GCalendarButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root layout and index 1 is the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sparseIntArray));
    }
    private GCalendarButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[1]
        );
        this.button.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Forces a first full pass so visibility and the listener are set even if no presenter is
        // ever given.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 60 is accepted; any other id returns false.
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
                return onEventChanged((CalendarPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 (all properties) and ids 31, 37 and 30 set bits 0x1 through 0x8; any other id
     * returns false and causes no rebind.
     */
    private boolean onEventChanged(CalendarPresenter EventOldEventOld, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
            case 31: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                return true;
            }
            case 37: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                return true;
            }
            case 30: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEvent(@Nullable CalendarPresenter Event) {
        // Re-points slot 0 to the new presenter, so the old one stops triggering rebinds here.
        updateRegistration(0, Event);
        this.event = Event;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits under the lock in one step means a change that arrives
        // during the view update starts another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener eventClickAndroidViewViewOnClickListenerNull = null;
        CalendarPresenter event = this.event;
        boolean isVisible = false;
        boolean notBusy;
        boolean notSignedIn;

        if ((dirtyFlags & 0x1fL) != 0) {
            // read !event.isNetworkError()
            notBusy = !(event != null ? event.isNetworkError() : false);
            if ((dirtyFlags & 0x1fL) != 0) {
                // 0x100 marks the no-error branch and is the only path to reading isSignedIn; 0x80
                // marks the error branch.
                if (notBusy) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // The listener is retargeted only when the presenter was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0x11L) != 0 && event != null) {
                GCalendarClickListener listener = clickListener;

                if (listener == null) {
                    listener = new GCalendarClickListener();
                    clickListener = listener;
                }

                eventClickAndroidViewViewOnClickListenerNull = listener.withEvent(event);
            }
        }
        else {
            notBusy = false;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // read !event.isSignedIn()
            notSignedIn = !(event != null ? event.isSignedIn() : false);
        }
        else {
            notSignedIn = false;
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // A network error forces notSignedIn to false, so the chain stops here and
            // isShowingCalendars is not read.
            if (!notBusy) {
                notSignedIn = false;
            }
            if ((dirtyFlags & 0x1fL) != 0) {
                // 0x40 allows the isShowingCalendars read below; 0x20 records that the chain
                // stopped.
                if (notSignedIn) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        else {
            notSignedIn = false;
        }
        // read !event.isShowingCalendars()
        boolean noError = ((dirtyFlags & 0x40L) != 0) ? !(event != null ? event.isShowingCalendars() : false) : false;
        if ((dirtyFlags & 0x1fL) != 0 && notSignedIn) {
            isVisible = noError;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.button.setOnClickListener(eventClickAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            ViewBindings.setVisible(this.root, isVisible);
        }
    }
    /**
     * Forwards clicks to the presenter it holds. withEvent returns null for a null presenter, so
     * the button is left with no listener.
     */
    public static class GCalendarClickListener implements android.view.View.OnClickListener{
        private CalendarPresenter event;

        public GCalendarClickListener withEvent(CalendarPresenter event) {
            this.event = event;
            return (event == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.event.onLoginClick(arg0);
        }
    }
}

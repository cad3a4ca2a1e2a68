/*
 * Binds a CalendarPresenter to a calendar panel made of a root FrameLayout, a RecyclerView of
 * events, a progress bar, an empty-state LinearLayout and an action icon. setCalendar registers
 * the presenter in slot 0 and marks bit 0x1. The presenter's property notifications set bits 0x2
 * to 0x20 through onChangeViewModel, and invalidateAll sets 0x40. executeBindings reads only the
 * getters whose masks meet the dirty bits. It records each boolean branch in extra bits from 0x80
 * upward so later steps know which dependent values to read, and then writes each view whose mask
 * is dirty.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;

import java.util.List;

public class CalendarListBinding extends CalendarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final ProgressBar progressBar;
    /**
     * Used as the empty-state view, shown only when loading has finished and the event list is
     * empty.
     */
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final AppCompatImageView actionIcon;
    private long dirtyFlags = -1L;
    /**
     * Created on the first bind with a presenter and reused afterwards, only rebound to the
     * current presenter.
     */
    private CalendarClickListener clickListener;

    public CalendarListBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includes, viewsWithIds));
    }

    private CalendarListBinding(@Nullable DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        super(component, view, 1);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.container = (LinearLayout) bindings[3];
        this.container.setTag(null);
        this.actionIcon = (AppCompatImageView) bindings[4];
        this.actionIcon.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeViewModel(@Nullable CalendarPresenter calendar, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        // Each field id owns one bit: 30 gives 0x2, 31 gives 0x4, 37 gives 0x8, 23 gives 0x10 and
        // 22 gives 0x20. Which executeBindings masks contain a bit decides which views a change
        // reaches.
        if (fieldId == 30) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId == 31) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        if (fieldId == 37) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        if (fieldId == 23) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        if (fieldId == 22) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCalendar(@Nullable CalendarPresenter calendar) {
        // Slot 0 is the slot onFieldChange routes to onChangeViewModel, and registering here
        // replaces any observer on the previous presenter.
        updateRegistration(0, calendar);
        this.calendar = calendar;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setCalendar((CalendarPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((CalendarPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean rootVisible = false;
        CalendarPresenter calendar = this.calendar;
        boolean viewModelShowingCalendars = false;
        List<Object> viewModelEventItems = null;
        ItemAdapter viewModelEventAdapter = null;
        boolean viewModelIsLoadingItems = false;
        CalendarClickListener calendarOnRefreshClickAndroidViewViewAndroidViewViewOnClickListener = null;
        boolean isLoadingItemsInverse = false;
        boolean viewModelCredentialValid = false;
        boolean viewModelSizeIsEmpty = false;
        boolean recyclerVisible = false;
        boolean emptyViewVisible = false;
        boolean actionIconVisible = false;
        boolean loginNotRequired = false;
        // Masks in this pass: 0x4f drives isShowingCalendars and root visibility; 0x47 drives the
        // action icon; 0x61 drives the items and adapter; 0x41 drives the click listener; 0x71
        // drives loading and list or empty visibility; 0x51 drives the progress bar.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x4fL) != 0) {
                if (calendar != null) {
                    // read viewModel.isShowingCalendars()
                    viewModelShowingCalendars = calendar.isShowingCalendars();
                }
                if ((dirtyFlags & 0x4fL) != 0) {
                    if (viewModelShowingCalendars) {
                        // 0x80 marks the not-showing case under the root mask and later gates the
                        // isSignedIn read; 0x100 marks the showing case, which needs nothing more.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x47L) != 0) {
                    if (viewModelShowingCalendars) {
                        // 0x800 repeats the not-showing case for the action-icon mask 0x47, which
                        // also needs isSignedIn; 0x1000 marks the showing case.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            // Field 22's bit 0x20 is in this mask, so a change to it refreshes both the list and
            // the adapter handed to the RecyclerView.
            if ((dirtyFlags & 0x61L) != 0) {
                if (calendar != null) {
                    // read viewModel.getEventItems()
                    viewModelEventItems = calendar.getEventItems();
                    // read viewModel.eventAdapter
                    viewModelEventAdapter = calendar.eventAdapter;
                }
            }
            // 0x41 holds no field bit, so the listener is rebound only when the presenter is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x41L) != 0) {
                if (calendar != null) {
                    if (this.clickListener == null) {
                        this.clickListener = new CalendarClickListener();
                    }
                    calendarOnRefreshClickAndroidViewViewAndroidViewViewOnClickListener = this.clickListener.bind(calendar);
                }
            }
            if ((dirtyFlags & 0x71L) != 0) {
                if (calendar != null) {
                    // read viewModel.isLoadingItems()
                    viewModelIsLoadingItems = calendar.isLoadingItems();
                }
                isLoadingItemsInverse = !viewModelIsLoadingItems;
                if ((dirtyFlags & 0x71L) != 0) {
                    // When not loading, 0x400 ties recycler visibility to the list being non-empty
                    // and 0x10000 asks for the emptiness read. When loading, 0x200 and 0x8000 mark
                    // the branch where both the list and the empty view are hidden.
                    if (isLoadingItemsInverse) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
        }
        // This second phase reads what the branch bits asked for: isSignedIn when calendars are
        // not shown (0x80 or 0x800), and the list's emptiness when not loading (0x400 or 0x10000).
        if ((dirtyFlags & 0x10c80L) != 0) {
            if ((dirtyFlags & 0x880L) != 0) {
                if (calendar != null) {
                    // read viewModel.isSignedIn()
                    viewModelCredentialValid = calendar.isSignedIn();
                }
                if ((dirtyFlags & 0x80L) != 0) {
                    if (viewModelCredentialValid) {
                        // 0x4000 (signed in) requests the isNetworkError read below; 0x2000 marks
                        // the signed-out case, which leaves the root hidden.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x10400L) != 0) {
                // Read again because a field-23 change alone (0x10) reaches this step through the
                // loading mask 0x71 without passing the 0x61 block that first reads the list.
                if (calendar != null) {
                    // read viewModel.getEventItems()
                    viewModelEventItems = calendar.getEventItems();
                }
                // With a null list the emptiness flag stays false, which leaves the recycler
                // visible and the empty view hidden once loading ends.
                if (viewModelEventItems != null) {
                    // read viewModel.getEventItems().isEmpty()
                    viewModelSizeIsEmpty = viewModelEventItems.isEmpty();
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    recyclerVisible = !viewModelSizeIsEmpty;
                }
            }
        }
        // Net result: the recycler shows only when not loading and the list is non-empty, and the
        // empty view shows only when not loading and the list is empty. Example: not loading with
        // zero items hides the recycler and shows the container.
        if ((dirtyFlags & 0x71L) != 0) {
            if (!isLoadingItemsInverse) {
                recyclerVisible = false;
            }
            emptyViewVisible = isLoadingItemsInverse ? viewModelSizeIsEmpty : false;
        } else {
            recyclerVisible = false;
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // Example: not showing calendars and signed out hides the icon; showing calendars
            // shows it whatever the sign-in state, since isSignedIn is not read in that case.
            actionIconVisible = viewModelShowingCalendars ? true : viewModelCredentialValid;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // read !viewModel.isNetworkError()
            loginNotRequired = !(calendar != null ? calendar.isNetworkError() : false);
        }
        // The root shows when calendars are shown, or when signed in with no network error.
        // Example: not showing, signed in and a network error hides the root; a null presenter
        // leaves every read false and hides it too.
        if ((dirtyFlags & 0x4fL) != 0) {
            if (viewModelShowingCalendars) {
                rootVisible = true;
            } else if ((dirtyFlags & 0x80L) != 0) {
                if (viewModelCredentialValid) {
                    rootVisible = loginNotRequired;
                }
            }
        }
        if ((dirtyFlags & 0x4fL) != 0) {
            ViewBindings.setVisible(this.root, rootVisible);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            ViewBindings.setVisible(this.recyclerView, recyclerVisible);
            ViewBindings.setVisible(this.container, emptyViewVisible);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Both adapter and list are null here when the presenter is null.
            RecyclerViewBindings.setItems(this.recyclerView, viewModelEventAdapter, viewModelEventItems);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // 0x51 leaves out field 22's bit 0x20, so a change to that field does not rewrite the
            // progress bar even though it re-reads the loading state.
            ViewBindings.setVisible(this.progressBar, viewModelIsLoadingItems);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            ViewBindings.setVisible(this.actionIcon, actionIconVisible);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.actionIcon.setOnClickListener(calendarOnRefreshClickAndroidViewViewAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in every mask, so the first pass after construction writes every view and
            // attaches the listener.
            this.dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public static class CalendarClickListener implements View.OnClickListener {
        private CalendarPresenter viewModel;

        public CalendarClickListener bind(CalendarPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onRefreshClick(view);
        }
    }

}

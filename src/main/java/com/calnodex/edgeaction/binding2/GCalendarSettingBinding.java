/*
 * Binds a CalendarPresenter to a calendar settings screen made of a tab strip, a frame holding
 * three included layouts (login, network, permission), a RecyclerView and a ProgressBar. The
 * presenter is handed down to the three included bindings, and its item list and adapter fill the
 * RecyclerView. Its loading, showing, signed-in and network-error states decide whether the list
 * or the spinner is visible. Presenter notifications become input bits 1 to 32 in mDirtyFlags, and
 * full invalidation sets bit 64. executeBindings adds derived bits from 128 up to 16384 to a local
 * copy, chaining each visibility getter to the result of the one before.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_gcalendar.CalendarPresenter;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class GCalendarSettingBinding extends GCalendarTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final FrameLayout frameContainer;
    @NonNull
    private final GCalendarBinding2 loginLayout;
    @NonNull
    private final GoogleCalendarBinding networkLayout;
    @NonNull
    private final GCalendarBaseBinding permissionLayout;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final ProgressBar progressBar;
    private long mDirtyFlags = -1L;

    static {
        // Eight views are mapped. Index 1, the frame, includes the three setting layouts at
        // indices 4, 5 and 6. The tabs view is found by id at index 7 and handed to the parent
        // class.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"layout_gcalendar_setting_login", "layout_gcalendar_setting_network", "layout_gcalendar_setting_permission"},
                new int[]{4, 5, 6}, new int[]{R.layout.layout_gcalendar_setting_login, R.layout.layout_gcalendar_setting_network, R.layout.layout_gcalendar_setting_permission});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 7);
    }

    public GCalendarSettingBinding(@NonNull DataBindingComponent fComponent, @NonNull View view) {
        this(fComponent, view, ViewDataBinding.mapBindings(fComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private GCalendarSettingBinding(DataBindingComponent fComponent, View view, Object[] objArr) {
        // Index 0 is the root, 1 the frame, 2 the list and 3 the spinner; 4 to 6 are the included
        // bindings and 7 is the tab strip.
        super(fComponent, view, 1, (TabLayout) objArr[7]);
        this.layoutRoot = (LinearLayout) objArr[0];
        this.layoutRoot.setTag(null);
        this.frameContainer = (FrameLayout) objArr[1];
        this.frameContainer.setTag(null);
        this.loginLayout = (GCalendarBinding2) objArr[4];
        // Each included binding is attached to this one, so hasPendingBindings, invalidateAll and
        // executeBindings below also reach it.
        setContainedBinding(this.loginLayout);
        this.networkLayout = (GoogleCalendarBinding) objArr[5];
        setContainedBinding(this.networkLayout);
        this.permissionLayout = (GCalendarBaseBinding) objArr[6];
        setContainedBinding(this.permissionLayout);
        this.recyclerView = (RecyclerView) objArr[2];
        this.recyclerView.setTag(null);
        this.progressBar = (ProgressBar) objArr[3];
        this.progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Maps presenter property ids to bits: 0 to 1, 11 to 2, 30 to 4, 31 to 8, 37 to 16 and 10 to
     * 32. Any other id returns false.
     */
    private boolean onModelChanged(@Nullable CalendarPresenter calendarPresenter, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (i == 11) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        if (i == 30) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        if (i == 31) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        if (i == 37) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        if (i != 10) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable CalendarPresenter viewModel) {
        // Observes the presenter in slot 0, so onFieldChange accepts notifications only from that
        // slot.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setViewModel((CalendarPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onModelChanged((CalendarPresenter) obj, i2);
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CalendarPresenter calendarPresenter = this.viewModel;
        List list = null;
        boolean z = false;
        boolean loading;
        boolean z2;
        ItemAdapter itemAdapter;
        // Mask 127 is every input bit. Mask 95 is every bit except 32, so an id-10 change alone
        // skips the visibility chain.
        if ((j & 127) != 0) {
            long loadingFlags = j & 95;
            if (loadingFlags != 0) {
                loading = calendarPresenter != null ? calendarPresenter.isLoadingCalendars() : false;
                if (loadingFlags != 0) {
                    if (loading) {
                        // Because exactly one of loading and !loading is true, the pass always
                        // sets either 16384 or 4096, and mask 20480 below tests for exactly these
                        // two bits.
                        j |= 16384;
                    } else {
                        j |= 8192;
                    }
                }
                z2 = !loading;
                if ((j & 95) != 0) {
                    if (z2) {
                        j |= 4096;
                    } else {
                        j |= 2048;
                    }
                }
            } else {
                loading = false;
                z2 = false;
            }
            // Mask 97 is bits 1, 32 and 64. The list and the adapter are re-read only for a new
            // presenter, an id-10 change or full invalidation.
            if ((j & 97) != 0 && calendarPresenter != null) {
                list = calendarPresenter.getCalendarItems();
                itemAdapter = calendarPresenter.calendarAdapter;
            } else {
                itemAdapter = null;
            }
        } else {
            itemAdapter = null;
            loading = false;
            z2 = false;
        }
        long showingFlags = j & 20480;
        boolean showing;
        if (showingFlags != 0) {
            // Runs only when the loading step ran. Bit 128 marks "not showing" and is the only
            // case that goes on to check sign-in.
            showing = calendarPresenter != null ? calendarPresenter.isShowingCalendars() : false;
            if (showingFlags != 0) {
                if (showing) {
                    j |= 256;
                } else {
                    j |= 128;
                }
            }
        } else {
            showing = false;
        }
        long availableFlags = j & 128;
        boolean available;
        if (availableFlags != 0) {
            // Bit 1024 marks signed in, and it alone leads to the network-error check.
            available = calendarPresenter != null ? calendarPresenter.isSignedIn() : false;
            if (availableFlags != 0) {
                if (available) {
                    j |= 1024;
                } else {
                    j |= 512;
                }
            }
        } else {
            available = false;
        }
        // Content counts as visible when calendars are shown, or when they are available and not empty.
        boolean visible = true;
        // z3 is true only when the presenter is not showing, is signed in and reports no network
        // error; every other path forces it to false.
        boolean z3 = (j & 1024) != 0 ? !(calendarPresenter != null ? calendarPresenter.isNetworkError() : false) : false;
        if ((j & 128) == 0 || !available) {
            z3 = false;
        }
        // Example: loading is false, showing is false, signed in is true and there is no network
        // error. Then visible is true, the list is shown and the spinner is hidden.
        if ((j & 20480) != 0) {
            if (!showing) {
                visible = z3;
            }
        } else {
            visible = false;
        }
        long visibilityFlags = j & 95;
        boolean z4;
        if (visibilityFlags != 0) {
            // The list gets visible only while not loading, and the spinner gets visible only
            // while loading. z is reused to hold the list value.
            boolean z5 = z2 ? visible : false;
            if (loading) {
                z = visible;
            }
            z4 = z;
            z = z5;
        } else {
            z4 = false;
        }
        // The included bindings get the presenter only for a new presenter or full invalidation
        // (bits 1 and 64), not for property changes.
        if ((j & 65) != 0) {
            this.loginLayout.setItem(calendarPresenter);
            this.networkLayout.setViewModel(calendarPresenter);
            this.permissionLayout.setViewModel(calendarPresenter);
        }
        if (visibilityFlags != 0) {
            ViewBindings.setVisible(this.recyclerView, z);
            ViewBindings.setVisible(this.progressBar, z4);
        }
        if ((j & 97) != 0) {
            // Called even with a null presenter, in which case it receives a null adapter and a
            // null list.
            RecyclerViewBindings.setItems(this.recyclerView, itemAdapter, list);
        }
        // Runs every pass whatever the flags are, so changes already pending inside the included
        // layouts are applied along with this binding.
        ViewDataBinding.executeBindingsOn(this.loginLayout);
        ViewDataBinding.executeBindingsOn(this.networkLayout);
        ViewDataBinding.executeBindingsOn(this.permissionLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included layout counts, even when this binding's own flags are
        // clear.
        if (this.loginLayout.hasPendingBindings()) {
            return true;
        }
        if (this.networkLayout.hasPendingBindings()) {
            return true;
        }
        return this.permissionLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 lies inside masks 127, 95, 97 and 65, so the next pass recomputes every view
            // and re-sets the included bindings.
            this.mDirtyFlags = 64L;
        }
        this.loginLayout.invalidateAll();
        this.networkLayout.invalidateAll();
        this.permissionLayout.invalidateAll();
        requestRebind();
    }
}

/*
 * Binds a layout with a top layout, a bottom layout and a button to a PeopleListViewModel.
 * setViewModel or an observed property change sets bits in dirtyFlags and requests a rebind.
 * executeBindings later clears the bits and updates only the views those bits cover. Bit 1 means
 * the whole view model changed, bit 2 means property id 25 changed, and bit 4, set by
 * invalidateAll, forces everything. The loading flag decides which of the two layouts is visible,
 * and a reused PermissionClickListener forwards button taps to the view model's onRefreshClick.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_people.main.PeopleListViewModel;

public class PermissionRequestBinding extends PeopleBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the btnRequestPermission and adContainer views in slots 4 and 5 of the array that
     * mapBindings fills; slots 0 to 3 are the views read and untagged in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout root;
    private final LinearLayout topLayout;
    private final LinearLayout bottomLayout;
    private final AppCompatButton permissionButton;
    private PermissionClickListener permissionClick;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btnRequestPermission, 4);
        sViewsWithIds.put(R.id.adContainer, 5);
    }

    public PermissionRequestBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private PermissionRequestBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, 1, (FrameLayout) os[5], (AppCompatButton) os[4]);
        this.root = (FrameLayout) os[0];
        this.root.setTag(null);
        this.topLayout = (LinearLayout) os[1];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) os[2];
        this.bottomLayout.setTag(null);
        this.permissionButton = (AppCompatButton) os[3];
        this.permissionButton.setTag(null);
        setRootTag(view);
        // Schedules the first full pass, so even without a view model the top layout shows, the
        // bottom layout hides and the button has no listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Field id 0 means the whole object changed and sets bit 1, which refreshes both visibility
     * and the listener. Id 25 sets only bit 2, which refreshes visibility alone. Any other id
     * returns false and changes nothing.
     */
    private boolean onChangePeopleViewModel(PeopleListViewModel peopleViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 25) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setViewModel((PeopleListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangePeopleViewModel((PeopleListViewModel) object, fieldId);
    }

    @Override
    public void setViewModel(PeopleListViewModel ViewModel) {
        // Registers the view model under local field 0, the only slot onFieldChange accepts, so
        // its property changes come back here.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a change that arrives while the views
            // update lands in fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PeopleListViewModel peopleViewModel = this.viewModel;
        boolean isLoading = false;
        boolean isShowTopLayout = false;
        // Mask 7 covers all three bits. Example: a change to property 25 leaves flags at 2. Since
        // 2 & 7 is 2, the layouts update, but 2 & 5 is 0, so the listener is left alone.
        long visibilityDirty = dirtyFlags & 7;
        if (visibilityDirty != 0) {
            // With a null view model isLoading stays false, so the top layout shows and the bottom
            // layout hides.
            if (peopleViewModel != null) {
                isLoading = peopleViewModel.isLoading();
            }
            isShowTopLayout = isLoading ^ true;
        }
        PermissionClickListener permissionClickListener = null;
        // Mask 5 is bits 1 and 4. With a null view model the listener stays null, and the
        // setOnClickListener call below clears the button's listener.
        if ((dirtyFlags & 5) != 0 && peopleViewModel != null) {
            if (permissionClick == null) {
                permissionClick = new PermissionClickListener();
            }
            permissionClickListener = permissionClick.setPeopleViewModel(peopleViewModel);
        }
        // top and bottom layouts toggle against each other on the loading state
        if (visibilityDirty != 0) {
            ViewBindings.setVisible(this.topLayout, isShowTopLayout);
            ViewBindings.setVisible(this.bottomLayout, isLoading);
        }
        if ((dirtyFlags & 5) != 0) {
            this.permissionButton.setOnClickListener(permissionClickListener);
        }
    }

    public static class PermissionClickListener implements View.OnClickListener {
        private PeopleListViewModel peopleViewModel;

        /**
         * Returns this only when a view model was given, so a null view model yields a null
         * listener rather than one with nothing to forward to.
         */
        public PermissionClickListener setPeopleViewModel(PeopleListViewModel peopleViewModel) {
            this.peopleViewModel = peopleViewModel;
            return peopleViewModel == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            peopleViewModel.onRefreshClick(v);
        }
    }
}

/*
 * Binds a WeatherViewModel to a permission prompt: of two panels, one shows while permission is
 * missing and the other once it is granted, and a button calls the model's refreshLocation.
 * Setting the item, or model change callbacks, sets bits in mDirtyFlags. executeBindings takes and
 * clears those bits under the lock and updates only the views whose masks match. The click
 * listener is created once and re-pointed at the current model on each rebind that covers it.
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
import com.calnodex.edgeaction.weather2.WeatherViewModel;

public class PermissionBinding extends ItemButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is found by its view id rather than by a binding tag, and it goes to the
        // superclass constructor. mapBindings fills the other four slots from tagged views.
        sViewsWithIds.put(R.id.btnRequestPermission, 4);
    }
    // views
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final LinearLayout mboundView2;
    private final AppCompatButton mboundView3;
    private PermissionBinding.PermissionClickListener mPermissionListener;
    // bit 0: item, bit 1: item property 25, bit 2: rebind everything
    private long mDirtyFlags = -0x1L;

    public PermissionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[4]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so visibility and the listener are set even before setItem is
        // called. If mItem is null at that point, permission counts as not granted: the first
        // panel is shown and the second hidden.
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
            // Any set bit counts as pending work, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(WeatherViewModel Item) {
        // Registers the model as local field 0 so its change callbacks reach onFieldChange. This
        // replaces the observer on any earlier model.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 60 is the variable id that setVariable accepts for the item.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so generic callers can tell that this layout has no such
        // variable.
        if (60 == variableId) {
            setItem((WeatherViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((WeatherViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(WeatherViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole model as changed. Field id 25 sets bit 1, which only reaches
        // the visibility update. Other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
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
            // Copying and clearing under the lock means a change made during binding sets fresh
            // bits for another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeatherViewModel itemViewModel = null;
        PermissionBinding.PermissionClickListener itemViewModelPermissionListenerAndroidVie = null;
        boolean itemViewModelIsPermissionGrantedInverseBooleanBool = false;
        boolean itemViewModelIsPermissionGrantedBool = false;

        // Example: a property-25 change alone gives dirtyFlags 0x2. Then 0x2 & 0x7 is nonzero, so
        // both panels are re-evaluated, while 0x2 & 0x5 is 0, so the click listener is left in
        // place.
        if ((dirtyFlags & 0x7L) != 0) {

                itemViewModel = mItem;


                // A null model reads as not granted. The two panels are then given opposite
                // visibility, so exactly one of them is visible.
                if (itemViewModel != null) {
                    // read Item.permissionGranted
                    itemViewModelIsPermissionGrantedBool = itemViewModel.isPermissionGranted();
                }
                // read !Item.permissionGranted
                itemViewModelIsPermissionGrantedInverseBooleanBool = !itemViewModelIsPermissionGrantedBool;
            // The listener is rebuilt only for a new item or a full rebind. With a null model it
            // stays null, and the button's click handler is removed below.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemViewModel != null) {
                    if (mPermissionListener == null) {
                        // Created on first use and reused afterwards. withViewModel only changes
                        // which model it forwards to.
                        mPermissionListener = new PermissionClickListener();
                    }

                    itemViewModelPermissionListenerAndroidVie = mPermissionListener.withViewModel(itemViewModel);
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindings.setVisible(this.mboundView1, itemViewModelIsPermissionGrantedInverseBooleanBool);
            ViewBindings.setVisible(this.mboundView2, itemViewModelIsPermissionGrantedBool);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView3.setOnClickListener(itemViewModelPermissionListenerAndroidVie);
        }
    }
    // Listener Stub Implementations
    public static class PermissionClickListener implements View.OnClickListener{
        private WeatherViewModel value;
        @Override
        public void onClick(View a0) {
            // value is non-null whenever this listener is attached, because withViewModel returns
            // this instance only for a non-null model.
            this.value.refreshLocation(a0); 
        }

        public PermissionClickListener withViewModel(WeatherViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the button's handler with the
            // same call.
            return value == null ? null : this;
        }
    }
}

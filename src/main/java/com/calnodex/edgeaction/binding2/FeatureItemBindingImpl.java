/*
 * Binds a row of an icon and a text label to a ToggleViewHolder, refreshing only the parts whose
 * inputs changed. setFeatureItem stores the holder and marks bit 0x4; during executeBindings the
 * holder's title and checked observables are registered as observed slots 0 and 1, so their later
 * changes arrive through onFieldChange as bits 0x1 and 0x2. executeBindings snapshots and clears
 * the bits under the lock, then sets the label text and picks the checked or unchecked icon as the
 * masks require.
 */
package com.calnodex.edgeaction.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.holder.ToggleViewHolder;

public class FeatureItemBindingImpl extends FeatureItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout mboundView0;
    private final AppCompatImageView mboundView1;
    private final AppCompatTextView mboundView2;
    /**
     * Bits: 0x1 title changed, 0x2 checked changed, 0x4 holder replaced, 0x8 full invalidate; 0x10
     * and 0x20 record which icon branch a pass took. The initial -1 keeps the binding pending
     * until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FeatureItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FeatureItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings fills three view slots, while 2 here is the count of observed slots, title
        // and checked.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onLabelChanged(ObservableField<String> label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCheckedChanged(ObservableBoolean checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFeatureItem(ToggleViewHolder featureItem) {
        this.mFeatureItem = featureItem;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        // Uses the same variable id that setVariable accepts, so both paths announce the change
        // identically.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (59 == variableId) {
            setFeatureItem((ToggleViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onCheckedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToggleViewHolder featureItem = mFeatureItem;
        ObservableBoolean viewHolderChecked = null;
        Drawable viewHolderCheckedBTrueIconCboCheckedIconCboUnchecked = null;
        String viewHolderTitle;

        if ((dirtyFlags & 0xfL) != 0) {
            boolean viewHolderCheckedB = false;
            // 0xd is 0x1|0x4|0x8: the label is recomputed when the title changed, the holder was
            // replaced or everything was invalidated; a checked-only change (0x2) skips it.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> viewHolderTitleGet;
                if (featureItem != null) {
                    viewHolderTitleGet = featureItem.title;
                } else {
                    viewHolderTitleGet = null;
                }
                // Re-registering slot 0 moves observation to the current holder's title, or drops
                // it when the holder or title is null, so a replaced holder's old title stops
                // triggering rebinds.
                updateRegistration(0, viewHolderTitleGet);
                if (viewHolderTitleGet != null) {
                    viewHolderTitle = viewHolderTitleGet.get();
                } else {
                    viewHolderTitle = null;
                }
            } else {
                viewHolderTitle = null;
            }
            // 0xe is 0x2|0x4|0x8. Example: toggling checked fires slot 1 with fieldId 0 and sets
            // 0x2; 0x2 & 0xd is 0 so the text is untouched, while 0x2 & 0xe is nonzero so the icon
            // is reloaded.
            long checkedDirtyFlags = dirtyFlags & 0xeL;
            if (checkedDirtyFlags != 0) {
                if (featureItem != null) {
                    viewHolderChecked = featureItem.checked;
                }
                updateRegistration(1, viewHolderChecked);
                if (viewHolderChecked != null) {
                    // A null holder or null checked observable leaves the value false, so the
                    // unchecked icon is shown.
                    viewHolderCheckedB = viewHolderChecked.get();
                }
                if (checkedDirtyFlags != 0) {
                    dirtyFlags |= viewHolderCheckedB ? 0x20L : 0x10L;
                }
                viewHolderCheckedBTrueIconCboCheckedIconCboUnchecked = ViewDataBinding.getDrawableFromResource(this.mboundView1, viewHolderCheckedB ? R.drawable.icon_cbo_checked : R.drawable.icon_cbo_unchecked);
            }
        } else {
            viewHolderTitle = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.calnodex.edgeaction.binding.ImageBindings.setImage(this.mboundView1, viewHolderCheckedBTrueIconCboCheckedIconCboUnchecked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewHolderTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }
}

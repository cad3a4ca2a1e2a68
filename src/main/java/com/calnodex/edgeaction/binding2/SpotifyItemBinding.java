/*
 * Shows a root LinearLayout with a button while a SpotifyPlayer item's getConnectionState returns
 * 0, and sends button clicks to the item's onLoginClick. setItem or setVariable with id 60
 * registers the item as local field 0 and marks bit 0x1. onChangeItem maps field ids 0 and 19 to
 * bits 0x1 and 0x2, and invalidateAll sets the full-rebind bit 0x4. executeBindings snapshots the
 * bits under the lock and updates only the views whose mask they match.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public class SpotifyItemBinding extends SpotifyBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final AppCompatButton mboundView1;
    private final LinearLayout mboundView0;
    // variables
    private SpotifyItemClickHandler mOldItemClickListener;

    // 0x1: item, 0x2: item.connectionState, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public SpotifyItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout at index 0 and the button at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SpotifyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView1 = (AppCompatButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 is inside both masks used by executeBindings,
                // so every view is updated on the next pass.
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
    public void setItem(SpotifyPlayer Item) {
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
            setItem((SpotifyPlayer) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((SpotifyPlayer) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 19 marks only 0x2, which refreshes visibility without touching the listener. Field
     * id 0 marks the whole-item bit, which refreshes both.
     */
    private boolean onChangeItem(SpotifyPlayer Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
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
            mDirtyFlags = 0;
        }
        // Defaults to 0, so a null item is treated like state 0 and the root is passed true.
        int itemConnectionState = 0;
        boolean itemNotConnected = false;
        SpotifyPlayer item = mItem;
        SpotifyItemClickHandler itemClickHandler = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.connectionState
                    itemConnectionState = item.getConnectionState();
                }


                // read item.connectionState == 0
                itemNotConnected = itemConnectionState == 0;

                // For example, a field-19 change leaves flags of 0x2, which passes 0x7 but fails
                // 0x5, so visibility is recomputed and the existing listener stays attached.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (item != null) {
                            // One handler is created the first time it is needed and retargeted
                            // with withItem after that.
                            itemClickHandler = (((mOldItemClickListener == null) ?
                                    (mOldItemClickListener = new SpotifyItemClickHandler()) :
                                    mOldItemClickListener).withItem(item));
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // For example, state 0 passes true and any other state passes false to
                // ViewBindings.setVisible.
                ViewBindings.setVisible(mboundView0, itemNotConnected);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item the handler stays null, so the button's listener is cleared.
                this.mboundView1.setOnClickListener(itemClickHandler);
        }
    }

    public static class SpotifyItemClickHandler implements View.OnClickListener{
        private SpotifyPlayer item;
        @Override
        public void onClick(View arg0) {
            

            item.onLoginClick(arg0);
        }
        public SpotifyItemClickHandler withItem(SpotifyPlayer value) {
            this.item = value;
            // Returns null for a null value, so the result can go straight to setOnClickListener.
            return value == null ? null : this;
        }
    }
}

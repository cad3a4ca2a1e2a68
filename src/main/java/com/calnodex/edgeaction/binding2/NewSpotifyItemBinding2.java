/*
 * Shows or hides a single LinearLayout according to the SpotifyPlayer's connection state: the
 * container is visible only while getConnectionState returns 0. Replacing the player, or a change
 * to its property 0 or 19, sets a dirty bit and schedules a rebind. executeBindings then takes and
 * clears the bits and reapplies the visibility.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public class NewSpotifyItemBinding2 extends NewSpotifyItemBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 0: view model replaced, bit 1: connection state changed, bit 2: full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout mContainer;

    public NewSpotifyItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NewSpotifyItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Id 0 sets bit 0 and id 19 sets bit 1. Both fall in the 0x7 mask, so either one re-reads the
     * connection state, while other ids cause no rebind.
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

    /**
     * Registers the player in observable slot 0 so its changes reach onFieldChange, then marks bit
     * 0 and requests a rebind.
     */
    @Override
    public void setViewModel(SpotifyPlayer viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Accepts only variable id 60, whose value must be a SpotifyPlayer.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setViewModel((SpotifyPlayer) variable);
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpotifyPlayer viewModelItem = viewModel;
        boolean viewModelItemConnectionState0 = false;
        // The state defaults to 0 when no player is set.
        int viewModelItemConnectionState1 = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModelItem != null) {
                    viewModelItemConnectionState1 = viewModelItem.getConnectionState();
                }

                // State 0 gives true and a visible container, while state 2 gives false. With no
                // player, the default 0 also gives true, so the container shows.
                viewModelItemConnectionState0 = (0) == (viewModelItemConnectionState1);
        }    if ((dirtyFlags & 0x7L) != 0) {

                // Visibility is reapplied on every pass, since each dirty bit lies inside the 0x7
                // mask.
                com.calnodex.edgeaction.binding.ViewBindings.setVisible(this.mContainer, viewModelItemConnectionState0);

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
    /**
     * Replaces any pending bits with bit 2, which the 0x7 mask covers, so the next pass re-reads
     * the state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}

/*
 * Shows its LinearLayout root only while the bound SpotifyPlayer reports connection state 5, and
 * hides it for any other state or a null player. Setting a player, or a notification from the
 * observed player, sets a dirty bit and requests a rebind: bit 1 for replacement or property id 0,
 * bit 2 for id 19, and bit 4 for full invalidation. executeBindings takes and clears the bits
 * under the instance lock and recomputes the visibility when any bit is set.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public class SpotifyItemBinding4 extends SpotifyBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout layoutRoot;
    private long mDirtyFlags = -1L;

    public SpotifyItemBinding4(@NonNull DataBindingComponent fComponent, @NonNull View view) {
        // Only the root view is mapped, at index 0.
        this(fComponent, view, ViewDataBinding.mapBindings(fComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private SpotifyItemBinding4(DataBindingComponent fComponent, View view, Object[] objArr) {
        // The parent class receives no child views, only the root that this class keeps.
        super(fComponent, view, 1);
        this.layoutRoot = (LinearLayout) objArr[0];
        this.layoutRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only property ids 0 and 19 mark the binding dirty. Other player notifications return false
     * and trigger no rebind.
     */
    private boolean onModelChanged(@Nullable SpotifyPlayer spotifyPlayer, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (i != 19) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable SpotifyPlayer viewModel) {
        // Observes the new player in slot 0, which is the only slot onFieldChange accepts.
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
            setViewModel((SpotifyPlayer) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onModelChanged((SpotifyPlayer) obj, i2);
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SpotifyPlayer spotifyPlayer = this.viewModel;
        boolean z = false;
        if ((7 & j) != 0) {
            // A null player yields 0, which is not 5, so the root is hidden until a player in
            // state 5 is bound.
            if ((spotifyPlayer != null ? spotifyPlayer.getConnectionState() : 0) == 5) {
                z = true;
            }
            // Every bit leads to this same single update, so there is no per-bit split as there is
            // in the button and calendar bindings.
            ViewBindings.setVisible(this.layoutRoot, z);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 7, so the next pass re-evaluates visibility.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
}

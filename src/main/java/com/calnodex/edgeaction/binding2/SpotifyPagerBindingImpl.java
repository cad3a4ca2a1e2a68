/*
 * Parent binding for a FrameLayout holding five included layouts that all display the same
 * SpotifyPlayer. setSpotifyModel registers the player as observed slot 1 and marks it dirty;
 * executeBindings pushes the player into every child through each child's own setter, then runs
 * every child's pending bindings. hasPendingBindings and invalidateAll reach across all five
 * children, so the parent and its includes are checked and invalidated as one unit.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public class SpotifyPagerBindingImpl extends SpotifyPagerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private final SpotifyBinding4 mboundView2;
    private final SpotifyBinding mboundView5;
    /**
     * Bits: 0x1 install, 0x2 player, 0x4 playing and 0x8 login slot changes, 0x10 full invalidate;
     * the initial -1 keeps the binding pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Six binding slots; the root at index 0 includes five layouts stored at indexes 1 to 5,
        // in the order of the layout names and ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"layout_new_spotify_playing", "layout_new_spotify_network", "layout_new_spotify_install_main", "layout_new_spotify_login_main", "layout_new_spotify_connect_main"},
                new int[]{1, 2, 3, 4, 5},
                new int[]{R.layout.layout_new_spotify_playing, R.layout.layout_new_spotify_network, R.layout.layout_new_spotify_install_main, R.layout.layout_new_spotify_login_main, R.layout.layout_new_spotify_connect_main});
        sViewsWithIds = null;
    }

    public SpotifyPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SpotifyPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed slots, 0 to 3; indexes 1, 3 and 4 become the public children,
        // while 2 and 5 stay private.
        super(bindingComponent, root, 4
                , (SpotifyVolumeBinding) bindings[1]
                , (SpotifyBaseBinding) bindings[3]
                , (SpotifyViewBindingBase) bindings[4]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (SpotifyBinding4) bindings[2];
        setContainedBinding(this.mboundView2);
        this.mboundView5 = (SpotifyBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 1 maps to bit 0x2; the four handlers here differ only in slot and bit, matching the
     * switch in onFieldChange.
     */
    private boolean onSpotifyModelChanged(SpotifyPlayer spotifyModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPlayingLayoutChanged(SpotifyVolumeBinding playingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoginLayoutChanged(SpotifyViewBindingBase loginLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onInstallLayoutChanged(SpotifyBaseBinding installLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSpotifyModel(SpotifyPlayer spotifyModel) {
        // Registers the player in slot 1, replacing any previous one, before storing it.
        updateRegistration(1, spotifyModel);
        this.mSpotifyModel = spotifyModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setSpotifyModel((SpotifyPlayer) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInstallLayoutChanged((SpotifyBaseBinding) object, fieldId);
            case 1:
                return onSpotifyModelChanged((SpotifyPlayer) object, fieldId);
            case 2:
                return onPlayingLayoutChanged((SpotifyVolumeBinding) object, fieldId);
            case 3:
                return onLoginLayoutChanged((SpotifyViewBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpotifyPlayer spotifyModel = mSpotifyModel;

        // 0x12 is 0x2|0x10: the player is handed to the children only when it was replaced or
        // everything invalidated; the child-slot bits 0x1, 0x4 and 0x8 skip this step.
        if ((dirtyFlags & 0x12L) != 0) {
                this.mboundView2.setItem(spotifyModel);
                this.mboundView5.setItem(spotifyModel);
                this.playingLayout.setModel(spotifyModel);
                this.installLayout.setViewModel(spotifyModel);
                this.loginLayout.setSpotifyView(spotifyModel);
        }
        // Children run on every pass whatever the parent's bits, so changes they received through
        // setters or their own observables are applied now, in this fixed order.
        ViewDataBinding.executeBindingsOn(playingLayout);
        ViewDataBinding.executeBindingsOn(mboundView2);
        ViewDataBinding.executeBindingsOn(installLayout);
        ViewDataBinding.executeBindingsOn(loginLayout);
        ViewDataBinding.executeBindingsOn(mboundView5);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending when any child is, so a rebind is not skipped while an
        // include still has work.
        if (playingLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (installLayout.hasPendingBindings()) {
            return true;
        }
        if (loginLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Each child is invalidated before the parent's rebind is requested, so the next pass
        // finds every include pending.
        playingLayout.invalidateAll();
        mboundView2.invalidateAll();
        installLayout.invalidateAll();
        loginLayout.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }
}

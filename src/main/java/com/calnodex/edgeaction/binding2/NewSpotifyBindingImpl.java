/*
 * Places three included layouts, held as connectLayout, installLayout and loginLayout, inside a
 * FrameLayout root, and hands the same player view model to each of them. The parent watches the
 * view model in observable slot 0 but only reacts to whole-object changes. Whenever it rebinds, it
 * pushes the model to the three child bindings and then runs their pending bindings in the same
 * pass. Pending state and invalidation are passed down to the children, so the parent counts as
 * pending while any child is.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.view.edge_new_spotify.SpotifyPlayer;

public class NewSpotifyBindingImpl extends NewSpotifyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        // Four binding slots. setIncludes on index 0 declares that the root contains three layouts
        // by name, placed at binding indexes 1, 2 and 3, with their layout resources listed in the
        // same order.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[] {"layout_new_spotify_connect", "layout_new_spotify_install", "layout_new_spotify_login"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_new_spotify_connect, R.layout.layout_new_spotify_install, R.layout.layout_new_spotify_login});
        sparseIntArray = null;
    }
    // views
    @NonNull
    private final NewSpotifyItemBinding connectLayout;
    @NonNull
    private final FrameLayout root;
    @NonNull
    private final SpotifyBinding2 installLayout;
    @NonNull
    private final SpotifyBinding3 loginLayout;

    /**
     * Bit map: 0x1 means the view model was replaced or changed as a whole, and 0x2 is full
     * invalidation. Starting at -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    public NewSpotifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the root at index 0 and the three child bindings at indexes 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sparseIntArray));
    }
    private NewSpotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.connectLayout = (NewSpotifyItemBinding) bindings[1];
        // setContainedBinding registers each include as a child of this binding.
        setContainedBinding(this.connectLayout);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.installLayout = (SpotifyBinding2) bindings[2];
        setContainedBinding(this.installLayout);
        this.loginLayout = (SpotifyBinding3) bindings[3];
        setContainedBinding(this.loginLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The parent reports pending work if any child has some, so a caller that checks only the
        // parent does not miss child updates.
        if (connectLayout.hasPendingBindings()) {
            return true;
        }
        if (installLayout.hasPendingBindings()) {
            return true;
        }
        if (loginLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        // Invalidation is passed down so every child refreshes all of its views in the next pass.
        connectLayout.invalidateAll();
        installLayout.invalidateAll();
        loginLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 60 is accepted; any other id returns false.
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
                return onViewModelChanged((SpotifyPlayer) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(SpotifyPlayer classisDownloadingoldViewModeloldViewModeloldViewModelclassisPlayingoldViewModeloldViewModeloldViewModeloldViewModeloldViewModel, int fieldId) {
        // Only field id 0 (all properties) sets a bit; other property ids return false, so this
        // binding does not rebind for them.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SpotifyPlayer ViewModel) {
        // Re-points slot 0 so the previous view model stops triggering rebinds of this binding.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SpotifyPlayer viewModel = this.viewModel;

        // Children receive the model only when it was replaced, changed as a whole or invalidated;
        // otherwise they keep the one they already have.
        if ((dirtyFlags & 0x3L) != 0) {
            connectLayout.setViewModel(viewModel);
            installLayout.setViewModel(viewModel);
            loginLayout.setViewModel(viewModel);
        }
        // Children are executed on every parent pass, even when no parent bit is set, so changes
        // they queued themselves are applied here.
        ViewDataBinding.executeBindingsOn(this.connectLayout);
        ViewDataBinding.executeBindingsOn(this.installLayout);
        ViewDataBinding.executeBindingsOn(this.loginLayout);
    }
}

/*
 * Binds a SpotifyPlayer to a LinearLayout root that holds a button. setSpotifyView (variable id
 * 60) subscribes slot 0 to the player and marks bit 1; a change of player field 19 marks bit 2,
 * and a full invalidation marks bit 4. executeBindings shows the container only while the player's
 * connection state equals 5, and wires the button to the player's onAutoConnectClick.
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

public class SpotifyItemBindingImpl extends SpotifyViewBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final AppCompatButton button;
    private long mDirtyFlags = -1L;
    private SpotifyClickHandler clickHandler;

    public SpotifyItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Two slots: index 0 is the root LinearLayout and index 1 is the button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private SpotifyItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1);
        this.mDirtyFlags = -1L;
        this.container = (LinearLayout)objArr[0];
        this.container.setTag(null);
        this.button = (AppCompatButton)objArr[1];
        this.button.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Field id 0 (any change) sets bit 1, which rebinds visibility and the click handler; field 19
     * sets bit 2, which rebinds only visibility.
     */
    private boolean onItemChange(SpotifyPlayer spotifyPlayer, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        if (i == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSpotifyView(SpotifyPlayer spotifyView) {
        // Moves slot 0's subscription from the old player to the new one.
        updateRegistration(0, spotifyView);
        this.spotifyView = spotifyView;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setSpotifyView((SpotifyPlayer) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onItemChange((SpotifyPlayer) obj, i2);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SpotifyClickHandler spotifyClickHandler = null;
        SpotifyPlayer player = this.spotifyView;
        boolean visible = false;
        // Mask 7 covers all three bits, while mask 5 = 4|1 limits the click handler to a new
        // player or a full rebind.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 5) != 0 && player != null) {
                if (this.clickHandler == null) {
                    this.clickHandler = new SpotifyClickHandler();
                }
                spotifyClickHandler = this.clickHandler.bind(player);
            }
            // A null player reads as state 0, so the container hides. Example: state 5 gives
            // visible true, and any other value, such as 0 or 3, gives false.
            int connectionState = player != null ? player.getConnectionState() : 0;
            if (connectionState == 5) {
                visible = true;
            }
        }
        if ((7 & dirtyFlags) != 0) {
            ViewBindings.setVisible(this.container, visible);
        }
        if ((dirtyFlags & 5) != 0) {
            // A null player leaves the handler null, which clears the button's listener.
            this.button.setOnClickListener(spotifyClickHandler);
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
            // 4 selects both blocks in executeBindings, since it is part of masks 7 and 5.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Calls the bound player's onAutoConnectClick on each click; bind returns null for a null
     * player, so no handler is installed.
     */
    public static class SpotifyClickHandler implements View.OnClickListener {
        private SpotifyPlayer item;

        public SpotifyClickHandler bind(SpotifyPlayer view) {
            this.item = view;
            if (view == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View view) {
            this.item.onAutoConnectClick(view);
        }
    }
}

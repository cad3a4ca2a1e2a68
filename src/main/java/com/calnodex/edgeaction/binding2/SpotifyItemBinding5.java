/*
 * Binds a player model to a row containing one action button, showing the row only in one
 * connection state and sending button clicks to the model. setItem registers the model as
 * observable slot 0 and sets bit 1; property changes come back through onFieldChange as bit 1 or
 * 2, and invalidateAll sets bit 4. executeBindings consumes the bits to set the row's visibility
 * and the button's listener, reusing a single cached ClickHandler pointed at the current model.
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

public class SpotifyItemBinding5 extends SpotifyBinding4 {

    private final LinearLayout rootLayout;
    private final AppCompatButton actionButton;
    private long dirtyFlags;
    private ClickHandler clickHandler;

    public SpotifyItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private SpotifyItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);

        this.dirtyFlags = -1L;

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.actionButton = (AppCompatButton) bindings[1];
        this.actionButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    private boolean onModelChanged(SpotifyPlayer model, int mask) {
        if (mask == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        // Property id 19 sets bit 2, which only refreshes visibility; other nonzero ids are
        // ignored.
        if (mask == 19) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(SpotifyPlayer item) {
        // Registering first lets later property changes reach onFieldChange; a null item
        // unregisters slot 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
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
            case 0:
                return onModelChanged((SpotifyPlayer) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SpotifyPlayer model1 = item;

        /* ClickBinding */
        ClickHandler clickListener = null;
        boolean visibleIf = false;

        if ((dirtyFlags & 7L) != 0) {
            // 5 = 1|4: the listener changes only on a new model or full rebind, never on property
            // 19 alone.
            if ((dirtyFlags & 5L) != 0 && model1 != null) {
                clickHandler = this.clickHandler;
                if (this.clickHandler == null) {
                    clickHandler = new ClickHandler();
                    this.clickHandler = clickHandler;
                }
                clickListener = clickHandler.withModel(model1);
            }

            // Visibility is recomputed on any of bits 1, 2 or 4; a null model or any state other
            // than 3 hides the row.
            if (model1 != null) {
                if (model1.getConnectionState() == 3) {
                    visibleIf = true;
                }
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            ViewBindings.setVisible(this.rootLayout, visibleIf);
        }
        if ((dirtyFlags & 5L) != 0) {
            // With a null model clickListener stays null, which removes the button's listener.
            this.actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 4, which both masks, 7 and 5, include.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    public static class ClickHandler implements View.OnClickListener {
        private SpotifyPlayer model;

        /**
         * Returns null for a null entry, and otherwise this same cached instance.
         */
        public ClickHandler withModel(SpotifyPlayer entry) {
            this.model = entry;
            return (entry == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // executeBindings installs this handler only after withModel received a non-null
            // model.
            this.model.onRetryClick(view);
        }
    }
}

/*
 * Binds a container with one button to a GoogleTasksManager. The container is shown or hidden from
 * the model's isSignedIn and isNetworkError results. The button gets a reused ToggleClickListener
 * that forwards taps to onLoginClick. Bits 1, 2 and 4 of dirtyFlags mark a model change and
 * property ids 31 and 37, and bit 8, set by invalidateAll, forces a full pass. executeBindings
 * adds bits 16 and 32 to its local copy to record which branch the sign-in check took.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.y.task.GoogleTasksManager;

public class ToggleButtonBinding extends ModelBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so mapBindings fills only the two tagged slots: the container at 0 and the
     * button at 1.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final AppCompatButton button;
    private ToggleClickListener clickListener;
    private long dirtyFlags = -1L;

    public ToggleButtonBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ToggleButtonBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        super(bindingComponent, view, 1);
        this.container = (LinearLayout) os[0];
        this.container.setTag(null);
        this.button = (AppCompatButton) os[1];
        this.button.setTag(null);
        setRootTag(view);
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
            // 8 falls in both the visibility mask 15 and the listener mask 9, so a full pass sets
            // the visibility and attaches the click listener.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    private boolean onChangeItem(GoogleTasksManager model, int fieldId) {
        // Id 0 sets bit 1 as a whole-model change. Ids 31 and 37 set bits 2 and 4, which only
        // refresh visibility because the listener mask 9 leaves them out. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 37) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setModel((GoogleTasksManager) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((GoogleTasksManager) object, fieldId);
    }

    @Override
    public void setModel(GoogleTasksManager Model) {
        // Registers the model under local field 0 so onFieldChange receives its property changes.
        updateRegistration(0, Model);
        this.model = Model;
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
            dirtyFlags = this.dirtyFlags;
            // The local copy shadows the field, so bits 16 and 32 added below exist only for this
            // pass and never leave pending work behind.
            this.dirtyFlags = 0;
        }
        GoogleTasksManager model = this.model;
        ToggleClickListener modelClickListener = null;
        boolean connected = false;
        long visibilityDirty = dirtyFlags & 15;
        if (visibilityDirty != 0) {
            boolean isGoogleTasksEnabled;
            if (model != null) {
                isGoogleTasksEnabled = model.isSignedIn();
            } else {
                isGoogleTasksEnabled = false;
            }
            // The value held here is the inverse of isSignedIn; a null model counts as signed out,
            // which makes it true.
            isGoogleTasksEnabled = !isGoogleTasksEnabled;
            if (visibilityDirty != 0) {
                // Bit 32 is set when signed out and bit 16 when signed in; only bit 32 is tested
                // later, to decide whether isNetworkError is read.
                if (isGoogleTasksEnabled) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // The listener is rebuilt only for a model change or a full pass; with a null model it
            // stays null and the button's listener is cleared.
            if ((dirtyFlags & 9) != 0 && model != null) {
                ToggleClickListener listener = this.clickListener;
                if (listener == null) {
                    listener = new ToggleClickListener();
                    this.clickListener = listener;
                }
                modelClickListener = listener.setItem(model);
            }
            connected = isGoogleTasksEnabled;
        }
        long maskedFlags = dirtyFlags & 32;
        boolean hasItems = false;
        // When signed in, bit 32 is unset, so isNetworkError is never called and hasItems stays
        // false; when signed out, hasItems becomes the inverse of isNetworkError.
        if (maskedFlags != 0) {
            if (model != null) {
                hasItems = model.isNetworkError();
            }
            hasItems = !hasItems;
        }
        // Example: signed out with a network error gives connected true and hasItems false, so
        // connected becomes false and the container hides; signed out without an error keeps
        // connected true and shows the container.
        maskedFlags = dirtyFlags & 15;
        // the container is shown only while both model flags are false
        if (maskedFlags != 0 && connected) {
            connected = hasItems;
        }
        if (maskedFlags != 0) {
            ViewBindings.setVisible(this.container, connected);
        }
        if ((dirtyFlags & 9) != 0) {
            this.button.setOnClickListener(modelClickListener);
        }
    }

    public static class ToggleClickListener implements View.OnClickListener {
        private GoogleTasksManager item;

        /**
         * Returns null for a null item so the button gets no listener; otherwise the same instance
         * is reused with the new item.
         */
        public ToggleClickListener setItem(GoogleTasksManager item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            item.onLoginClick(v);
        }
    }
}

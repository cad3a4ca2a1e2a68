/*
 * Binds a GoogleTasksManager item to a row made of a root LinearLayout and one button. The root's
 * visibility follows the item's isNetworkError() result, and button clicks go to the item's
 * onRefreshClick. setItem, reached directly or through setVariable, stores the item, registers it
 * for change callbacks and marks bit 0x1. The item's own notifications reach onFieldChange and set
 * 0x1 or 0x2, and invalidateAll sets 0x4. executeBindings then consumes the mask and writes only
 * the views whose masks are dirty.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.y.task.GoogleTasksManager;

public class ButtonItemBinding extends TaskNetworkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id map, mapBindings finds both views through the tags the layout gives them: slot 0
     * gets the root and slot 1 gets the button.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final AppCompatButton button;
    private long dirtyFlags = -1L;
    /**
     * Created on the first bind that has an item and then reused, with only its target item
     * changed on later binds.
     */
    private ButtonClickListener clickListener;

    public ButtonItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, includes, viewsWithIds));
    }

    private ButtonItemBinding(@Nullable DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // The count of 1 matches the single registration slot 0 used by setItem and onFieldChange.
        super(component, view, 1);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.button = (AppCompatButton) bindings[1];
        this.button.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onChangeItem(@Nullable GoogleTasksManager item, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        // Field 37 gets its own bit 0x2, which falls inside the visibility mask 0x7 but outside
        // the listener mask 0x5, so such a change re-evaluates visibility without touching the
        // click listener.
        if (fieldId == 37) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable GoogleTasksManager item) {
        // Slot 0 is the one onFieldChange dispatches on, and registering in it replaces any
        // observer on a previously set item.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 60 is the same id that setVariable accepts.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setItem((GoogleTasksManager) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((GoogleTasksManager) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the mask under the lock means a change that arrives while views
            // are being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean rootVisible = false;
        GoogleTasksManager item = this.item;
        ButtonClickListener itemOnButtonClickAndroidViewViewAndroidViewViewOnClickListener = null;
        boolean itemReady = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                // With a null item the flag stays false, so the root ends up hidden.
                if (item != null) {
                    // read item.isReady()
                    itemReady = item.isNetworkError();
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null item the listener variable stays null, and the button's click
                // listener is then cleared by setOnClickListener(null).
                if (item != null) {
                    if (this.clickListener == null) {
                        this.clickListener = new ButtonClickListener();
                    }
                    itemOnButtonClickAndroidViewViewAndroidViewViewOnClickListener = this.clickListener.bind(item);
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            rootVisible = itemReady;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after invalidateAll the mask is 0x4, and both 0x4 & 0x7 and 0x4 & 0x5 are
            // non-zero, so visibility and the listener are both written.
            ViewBindings.setVisible(this.root, rootVisible);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setOnClickListener(itemOnButtonClickAndroidViewViewAndroidViewViewOnClickListener);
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
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public static class ButtonClickListener implements View.OnClickListener {
        private GoogleTasksManager viewModel;

        public ButtonClickListener bind(GoogleTasksManager viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the result go straight into setOnClickListener
            // to clear the listener.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onRefreshClick(view);
        }
    }

}

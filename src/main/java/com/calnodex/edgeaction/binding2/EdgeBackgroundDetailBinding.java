/*
 * Binds a BackgroundViewModel to a layout holding a RecyclerView and two included handle-setting
 * rows. setEdgeBackground or a change callback ORs bits into dirtyFlags and requests a rebind;
 * executeBindings takes and clears those bits and pushes only the affected parts: adapter and
 * entries into the RecyclerView, alphaSeekBar into the first row, roundCornerSeekBar into the
 * second. The model sits in observable slot 0 and the two seek bars in slots 1 and 2,
 * re-registered whenever they are read, so a change inside one seek bar rebinds just its row.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.subscription.seekbar.SeekBarViewModel;
import com.calnodex.edgeaction.ui.edge_background.BackgroundViewModel;

import java.util.List;

public class EdgeBackgroundDetailBinding extends EdgeBackgroundBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root view (index 0) holds two included view_handle_setting layouts, which
        // mapBindings places at indexes 2 and 3 of its four-entry result; the RecyclerView is
        // index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_handle_setting", "view_handle_setting"}, new int[]{2, 3}, new int[]{R.layout.view_handle_setting, R.layout.view_handle_setting});
        sViewsWithIds = null;
    }


    private final LinearLayout rootLayout;
    private final HandleSettingItemBindingBase firstHandleBinding;
    private final HandleSettingItemBindingBase secondHandleBinding;
    private final RecyclerView recyclerView;
    /**
     * Bit 0x1 means the model variable changed, 0x2 the second row's seek bar, 0x4 the first
     * row's, 0x8 field id 17 on the model, 0x10 a full invalidation; -1 keeps every bit set until
     * the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;

    public EdgeBackgroundDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EdgeBackgroundDetailBinding(DataBindingComponent bindingComponent, View root, Object[] map) {
        // Three observable slots: 0 for the model, 1 for the second row's seek bar, 2 for the
        // first row's.
        super(bindingComponent, root, 3);
        rootLayout = (LinearLayout) map[0];
        rootLayout.setTag(null);
        firstHandleBinding = (HandleSettingItemBindingBase) map[2];
        setContainedBinding(firstHandleBinding);
        secondHandleBinding = (HandleSettingItemBindingBase) map[3];
        setContainedBinding(secondHandleBinding);
        recyclerView = (RecyclerView) map[1];
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x10 alone already falls inside every mask used in
            // executeBindings.
            dirtyFlags = 0x10L;
        }
        firstHandleBinding.invalidateAll();
        secondHandleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (firstHandleBinding.hasPendingBindings()) {
            return true;
        }
        if (secondHandleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setEdgeBackground(BackgroundViewModel edgeBackground) {
        // Moves the slot-0 listener to the new model so its later property changes reach
        // onFieldChange; 60 is the same id setVariable accepts.
        updateRegistration(0, edgeBackground);
        this.edgeBackground = edgeBackground;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setEdgeBackground((BackgroundViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEdgeBackground((BackgroundViewModel) object, fieldId);
            case 1:
                return onChangeSecondHandle((SeekBarViewModel) object, fieldId);
            case 2:
                return onChangeFirstHandle((SeekBarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEdgeBackground(BackgroundViewModel EdgeBackground, int fieldId) {
        // Field id 0, the all-properties notification, sets 0x1, which rebinds everything; field
        // id 17 sets 0x8, which falls only in mask 0x19 and so refreshes just the RecyclerView.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondHandle(SeekBarViewModel SecondHandle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstHandle(SeekBarViewModel FirstHandle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List edgeBackgroundEntries = null;
        SeekBarViewModel edgeBackgroundFirstHandle = null;
        SeekBarViewModel edgeBackgroundSecondHandle = null;
        BackgroundViewModel edgeBackground = this.edgeBackground;
        ItemAdapter edgeBackgroundAdapter = null;

        // With a null model every local stays null, so both rows get a null seek bar and the
        // RecyclerView a null adapter and list.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (edgeBackground != null) {
                    edgeBackgroundAdapter = edgeBackground.adapter;
                    edgeBackgroundEntries = edgeBackground.getEntries();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (edgeBackground != null) {
                    edgeBackgroundSecondHandle = edgeBackground.roundCornerSeekBar;
                }
                // Re-registers slot 1 on the seek bar the model holds now, so a replaced
                // roundCornerSeekBar is observed instead of the old one.
                updateRegistration(1, edgeBackgroundSecondHandle);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (edgeBackground != null) {
                    edgeBackgroundFirstHandle = edgeBackground.alphaSeekBar;
                }
                updateRegistration(2, edgeBackgroundFirstHandle);
            }
        }
        // Example: a change inside alphaSeekBar sets only 0x4; 0x4 & 0x15 is nonzero while 0x4 &
        // 0x13 and 0x4 & 0x19 are zero, so only the first row is rebound.
        if ((dirtyFlags & 0x15L) != 0) {
            firstHandleBinding.setHandleSetting(edgeBackgroundFirstHandle);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            secondHandleBinding.setHandleSetting(edgeBackgroundSecondHandle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            RecyclerViewBindings.setItems(this.recyclerView, edgeBackgroundAdapter, edgeBackgroundEntries);
        }
        // Runs the included rows' own pending bindings now, so they show the seek bars just set in
        // this same pass.
        ViewDataBinding.executeBindingsOn(firstHandleBinding);
        ViewDataBinding.executeBindingsOn(secondHandleBinding);
    }
}

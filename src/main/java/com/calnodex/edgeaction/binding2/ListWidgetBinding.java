/*
 * Binds a FrameLayout root holding a RecyclerView, an image view and a LinearLayout to an
 * AlarmSettingViewModel. Each pass reads the item's getAlarms list and its public adapter field
 * and hands both to RecyclerViewBindings.setItems for the list. It also passes whether that list
 * is null or empty to ViewBindings.setVisible for the LinearLayout, and wires the image view's
 * clicks to the item's onAddClick. setItem registers the item as local field 0, onChangeItem maps
 * field ids 0 and 2 to bits 0x1 and 0x2, and invalidateAll sets 0x4. A synchronized snapshot of
 * these bits decides which views each pass touches.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.alarm.setting.AlarmSettingViewModel;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.adapter2.ItemAdapter;

import java.util.List;

public class ListWidgetBinding extends WidgetBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;
    private final RecyclerView mboundView1;
    private final AppCompatImageView mboundView2;
    private final LinearLayout mboundView3;
    // variables
    private ListWidgetClickHandler mOldItemClickListener;

    // 0x1: item, 0x2: item.alarms, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ListWidgetBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, matching the casts below: the root frame at 0, the RecyclerView at 1, the
        // image view at 2 and the LinearLayout at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 is inside both the 0x7 and 0x5 masks, so the
                // next pass updates every view.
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
    public void setItem(AlarmSettingViewModel Item) {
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
            setItem((AlarmSettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((AlarmSettingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 2 marks only 0x2, which repopulates the list and the empty flag without rebuilding
     * the click listener. Field id 0 marks the whole-item bit, which does both.
     */
    private boolean onChangeItem(AlarmSettingViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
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
            // Snapshot and reset under the lock, so a notification that arrives mid-pass is kept
            // for the next rebind.
            mDirtyFlags = 0;
        }
        List itemAlarms = null;
        ListWidgetClickHandler itemClickHandler = null;
        AlarmSettingViewModel item = mItem;
        ItemAdapter itemAdapter = null;
        boolean itemAlarmsEmpty = false;

        // Mask 0x7 covers the item bit, field 2 and a full rebind, and any of them re-reads both
        // the list and the adapter.
        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.alarms
                    itemAlarms = item.getAlarms();
                    // read item.adapter
                    itemAdapter = item.adapter;
                }


                // read item.alarms.size() == 0
                if (((itemAlarms != null) ? itemAlarms.size() : 0) == 0) {
                        // A null list counts as size 0. For example, a null item or a null list
                        // gives true, while a three-element list leaves the flag false.
                        itemAlarmsEmpty = true;
                }

                // The listener depends only on the bound item, so it is rebuilt for bits 0x1 or
                // 0x4 and reused otherwise.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (item != null) {
                            itemClickHandler = (((mOldItemClickListener == null) ?
                                    (mOldItemClickListener = new ListWidgetClickHandler()) :
                                    mOldItemClickListener).withItem(item));
                        }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item the handler stays null and the image view's listener is
                // cleared.
                this.mboundView2.setOnClickListener(itemClickHandler);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null item, both the adapter and the list argument are null.
                RecyclerViewBindings.setItems(this.mboundView1, itemAdapter, itemAlarms);
                ViewBindings.setVisible(this.mboundView3, itemAlarmsEmpty);
        }
    }

    public static class ListWidgetClickHandler implements View.OnClickListener{
        private AlarmSettingViewModel item;
        @Override
        public void onClick(View arg0) {
            

            item.onAddClick(arg0);
        }
        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener.
         */
        public ListWidgetClickHandler withItem(AlarmSettingViewModel value) {
            this.item = value;
            return value == null ? null : this;
        }
    }
}

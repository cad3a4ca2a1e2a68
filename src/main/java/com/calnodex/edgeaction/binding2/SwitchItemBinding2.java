/*
 * Binds an alarm list row to an ActionSwitchViewHolder: the holder's observable entry supplies an
 * Alarm whose enabled flag drives the switch, whose time goes to titleView2 and whose label goes
 * to titleView, and toggling the switch calls back into the holder. The entry field is observed in
 * slot 0, so replacing the Alarm in it rebinds the row without a new setItem call. Bit 0x1 marks
 * an entry change, 0x2 a new item and 0x4 a full invalidation; executeBindings snapshots and
 * clears them under the lock.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.holder.ActionSwitchViewHolder;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.database.entity.Alarm;

public class SwitchItemBinding2 extends ItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    private final SwitchCompat enabledSwitch;
    private final AppCompatTextView titleView2;
    private CheckedChangeListener checkedListener;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btnDelete and btnEdit have no bindings but are found by id at indexes 4 and 5, then
        // handed to the base class as leftIcon and rightIcon.
        sViewsWithIds.put(R.id.btnDelete, 4);
        sViewsWithIds.put(R.id.btnEdit, 5);
    }

    public SwitchItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SwitchItemBinding2(DataBindingComponent bindingComponent, View root, Object[] map) {
        // One observable slot, used for the holder's entry field; map[3] becomes the inherited
        // titleView.
        super(bindingComponent, root, 1,
                (AppCompatImageView) map[4], (AppCompatImageView) map[5], (AppCompatTextView) map[3]
        );
        rootLayout = (LinearLayout) map[0];
        rootLayout.setTag(null);
        enabledSwitch = (SwitchCompat) map[1];
        enabledSwitch.setTag(null);
        titleView2 = (AppCompatTextView) map[2];
        titleView2.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls in both masks 0x7 and 0x6, so the next pass rewrites the texts, the switch
            // and its listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(ActionSwitchViewHolder item) {
        // The holder is not registered itself; its entry is, once executeBindings reads it.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (59 == variableId) {
            setItem((ActionSwitchViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemEnabled((ObservableField<Alarm>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemEnabled(ObservableField<Alarm> ItemEnabled, int fieldId) {
        // Only field id 0, the all-properties notification, counts; it sets 0x1, which rewrites
        // the switch and texts but leaves the listener alone since 0x1 is outside mask 0x6.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemEntryAlarmTitle = null;
        boolean itemEntryAlarmEnabled = false;
        CheckedChangeListener itemSwitchToggleAndroidViewViewOnCheckedChangeListener = null;
        org.threeten.bp.LocalTime itemEntryAlarmTime = null;
        ActionSwitchViewHolder item = this.item;
        Alarm itemEntryAlarm = null;
        ObservableField<Alarm> itemEntry = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (item != null) {
                itemEntry = item.entry;
            }
            // Re-registered every pass; with a null item this passes null and stops observing the
            // previous item's entry.
            updateRegistration(0, itemEntry);

            if (itemEntry != null) {
                itemEntryAlarm = itemEntry.get();
            }


            // A null item, entry or Alarm leaves the defaults: switch unchecked, time null and
            // label null.
            if (itemEntryAlarm != null) {
                itemEntryAlarmEnabled = itemEntryAlarm.enabled;
                itemEntryAlarmTitle = itemEntryAlarm.getLabel();
                itemEntryAlarmTime = itemEntryAlarm.time;
            }
            if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {


                    // One listener instance is kept and repointed at the current item; setItem
                    // returns it because item is non-null here.
                    if (checkedListener == null) {
                        checkedListener = new CheckedChangeListener();
                    }
                    itemSwitchToggleAndroidViewViewOnCheckedChangeListener = checkedListener.setItem(item);
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, itemEntryAlarmEnabled);
            ViewBindings.setTime(this.titleView2, itemEntryAlarmTime);
            TextViewBindingAdapter.setText(this.titleView, itemEntryAlarmTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null listener, from a null item, removes checked-change handling; the null last
            // argument means no two-way binding listener is installed.
            CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, itemSwitchToggleAndroidViewViewOnCheckedChangeListener, null);
        }
    }

    /**
     * Forwards checked changes to the holder captured by setItem; executeBindings attaches it only
     * when that holder is non-null.
     */
    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private ActionSwitchViewHolder value;

        public CheckedChangeListener setItem(ActionSwitchViewHolder value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            this.value.onCheckedChanged(arg0, arg1);
        }
    }
}

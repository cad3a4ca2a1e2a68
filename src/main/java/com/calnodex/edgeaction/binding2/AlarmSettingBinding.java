/*
 * Binds an AlarmBindingModel to a layout: the alarm's label goes into one text view, the time of
 * day is written into another, and the model's snooze and dismiss handlers are attached to two
 * buttons. Setting the item, or a change reported by the model, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose masks include them. The two listener objects are created once and reused,
 * and each is re-pointed at the current model on every rebind that touches listeners.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.ui.edge_setting_alarm.alarm_activity.AlarmBindingModel;

/**
 * Binds an alarm model: its label, the current date, and snooze and dismiss actions on two
 * buttons.
 */
public class AlarmSettingBinding extends AlarmBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no id-only views, mapBindings finds all five view slots through
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final AppCompatTextView mboundView1;
    private final AppCompatTextView mboundView2;
    private final AppCompatButton mboundView3;
    private AlarmSettingBinding.SecondaryClickListener mSnoozeListener;
    private AlarmSettingBinding.PrimaryClickListener mDismissListener;
    // bit 0: item, bit 1: item property 1, bit 2: rebind everything
    private long mDirtyFlags = -0x1L;

    public AlarmSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AlarmSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[4]
        );
        // this.button is the view that receives the snooze listener in executeBindings. Each
        // view's binding tag is cleared once it has been picked up from the bindings array.
        this.button.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // This call is required for the time view: it is written only when bit 2 is set, and only
        // invalidateAll sets that bit. Without it the time view would stay empty even after an
        // item is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(AlarmBindingModel Item) {
        // Registers the model as local field 0, so its property-change callbacks arrive in
        // onFieldChange with localFieldId 0. This replaces the observer on any previously set
        // model.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 60 is the same variable id that setVariable accepts for the item, so observers of this
        // binding learn that the item changed.
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so generic callers can tell that this layout has no such
        // variable.
        if (60 == variableId) {
            setItem((AlarmBindingModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AlarmBindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AlarmBindingModel ViewModel, int fieldId) {
        // Field id 0 is a change to the whole model and is marked like a new item. Field id 1 sets
        // bit 1, which only reaches the label refresh. Any other id returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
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
            // The flags are copied and cleared inside the lock. A change that arrives while views
            // are being updated therefore sets fresh bits and gets its own pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Alarm itemViewModelAlarm = null;
        String itemViewModelAlarmLabel = null;
        AlarmBindingModel itemViewModel = null;
        AlarmSettingBinding.SecondaryClickListener itemViewModelSnoozeListenerAndroidVie = null;
        AlarmSettingBinding.PrimaryClickListener itemViewModelDismissListenerAndroidVie = null;

        // 0x7 matches any of the three bits. Example: a property-1 change alone gives dirtyFlags
        // 0x2. Then 0x2 & 0x7 is nonzero, so the label is re-read, but 0x2 & 0x5 and 0x2 & 0x4 are
        // both 0, so the listeners and the time view are left alone.
        if ((dirtyFlags & 0x7L) != 0) {

            itemViewModel = mItem;

                    // A null model or a null alarm leaves the label null, and setText then clears
                    // the text view instead of keeping the old label.
                    if (itemViewModel != null) {
                        // read Item.alarm
                        itemViewModelAlarm = itemViewModel.getAlarm();
                    }


                    if (itemViewModelAlarm != null) {
                        // read Item.alarm.label
                        itemViewModelAlarmLabel = itemViewModelAlarm.label;
                    }
            // Listeners are rebuilt only for a new item or a full rebind. A property change on the
            // same model cannot alter which model they point to.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemViewModel != null) {
                    if (mSnoozeListener == null) {
                        // Created on first use and kept afterwards. withViewModel only swaps the
                        // model it forwards to.
                        mSnoozeListener = new SecondaryClickListener();
                    }

                    itemViewModelSnoozeListenerAndroidVie = mSnoozeListener.withViewModel(itemViewModel);
                    if (mDismissListener == null) {
                        mDismissListener = new PrimaryClickListener();
                    }

                    itemViewModelDismissListenerAndroidVie = mDismissListener.withViewModel(itemViewModel);
                }
            }
        }
        // If the model is null, both listener variables are still null here, so both buttons lose
        // their click handlers.
        if ((dirtyFlags & 0x5L) != 0) {

            this.button.setOnClickListener(itemViewModelSnoozeListenerAndroidVie);
            this.mboundView3.setOnClickListener(itemViewModelDismissListenerAndroidVie);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemViewModelAlarmLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Uses the clock reading taken at binding time, and only on a full rebind. Setting a
            // new item or a model change does not refresh the displayed time.
            ViewBindings.setTime(this.mboundView2, org.threeten.bp.LocalTime.now());
        }
    }
    // Listener Stub Implementations
    public static class SecondaryClickListener implements View.OnClickListener{
        private AlarmBindingModel value;
        @Override
        public void onClick(View a0) {
            // value is set whenever this listener is attached, because withViewModel hands back
            // this instance only for a non-null model and is only called with a non-null one.
            this.value.onSnoozeClick(a0); 
        }

        public SecondaryClickListener withViewModel(AlarmBindingModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener and clear the handler.
            return value == null ? null : this;
        }
    }
    /**
     * Dismiss action. It is attached to the button at index 3.
     */
    public static class PrimaryClickListener implements View.OnClickListener{
        private AlarmBindingModel value;
        @Override
        public void onClick(View a0) {
            // Same reasoning as the snooze listener: this instance is only handed out after a
            // non-null model has been stored in value.
            this.value.onDismissClick(a0); 
        }

        public PrimaryClickListener withViewModel(AlarmBindingModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}

/*
 * Binds a snooze settings layout to a SnoozeViewModel: a title, an enabled switch and two radio
 * groups whose selections are forwarded to the model. setSettingItem registers the model as
 * observed slot 0, and model notifications then reach onFieldChange as dirty bits. executeBindings
 * reads the model's snooze SettingState for the title and switch state and, when the model itself
 * changed, reattaches three listener objects that route view events back to the model's handlers.
 * The listener objects are created once and reused, only their target being replaced.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.alarm.setting.snooze.SnoozeViewModel;
import com.calnodex.edgeaction.database.model.SettingState;

public class RadioGroupsBindingImpl extends RadioGroupsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private RadioGroupSelectListener mRepeatListener;
    private RadioGroupCheckListener mIntervalListener;
    private SwitchCheckListener mSwitchListener;
    private final LinearLayout mboundView0;
    private final AppCompatTextView mboundView1;
    private final SwitchCompat mboundView2;
    /**
     * Bits: 0x1 model replaced or any-field change, 0x2 property 47 changed, 0x4 full invalidate.
     * The initial -1 keeps the binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public RadioGroupsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RadioGroupsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings fills five view slots; indexes 3 and 4 are the interval and repeat groups
        // passed up to the base, and 1 is the count of observed slots.
        super(bindingComponent, root, 1
                , (RadioGroup) bindings[3]
                , (RadioGroup) bindings[4]
        );
        this.intervalGroup.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.repeatGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * fieldId 0 marks 0x1, which also rebinds listeners; id 47 marks only 0x2, which refreshes
     * text and switch state but keeps the listeners. Any other id returns false and schedules
     * nothing.
     */
    private boolean onSettingItemChanged(SnoozeViewModel settingItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSettingItem(SnoozeViewModel SettingItem) {
        // Registering before storing moves observation from the previous model to this one, or
        // clears it for null.
        updateRegistration(0, SettingItem);
        this.mSettingItem = SettingItem;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setSettingItem((SnoozeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSettingItemChanged((SnoozeViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String settingItemSettingStateTitle = null;
        boolean settingItemSettingStateTFEnabled = false;
        SnoozeViewModel settingItem = mSettingItem;
        RadioGroupCheckListener settingItemIntervalListenerAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        SwitchCheckListener settingItemSwitchAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        SettingState settingItemSettingState = null;

        RadioGroupSelectListener settingItemJavaLangObjectNullableRepeatListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 is 0x1|0x4: listeners are reattached only when the model was replaced or
            // everything invalidated. With a null model the three listener locals stay null, so
            // the views get no listener.
            if ((dirtyFlags & 0x5L) != 0 && settingItem != null) {
                settingItemJavaLangObjectNullableRepeatListener = ((mRepeatListener == null) ? (mRepeatListener = new RadioGroupSelectListener()) : mRepeatListener).setValue(settingItem);
                settingItemIntervalListenerAndroidWidgetRadioGroupOnCheckedChangeListener = ((mIntervalListener == null) ? (mIntervalListener = new RadioGroupCheckListener()) : mIntervalListener).setValue(settingItem);
                settingItemSwitchAndroidWidgetCompoundButtonOnCheckedChangeListener = ((mSwitchListener == null) ? (mSwitchListener = new SwitchCheckListener()) : mSwitchListener).setValue(settingItem);
            }
            // A null model or null SettingState leaves the title null and the switch unchecked.
            settingItemSettingState = ((settingItem) != null) ? settingItem.getSnoozeSetting() : null;

            if (settingItemSettingState != null) {
                settingItemSettingStateTFEnabled = settingItemSettingState.enabled;
                settingItemSettingStateTitle = settingItemSettingState.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // No inverse listener is passed, so the views report changes only through the model's
            // handler methods.
            RadioGroupBindingAdapter.setListeners(this.intervalGroup, settingItemIntervalListenerAndroidWidgetRadioGroupOnCheckedChangeListener, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, settingItemSwitchAndroidWidgetCompoundButtonOnCheckedChangeListener, (InverseBindingListener) null);
            RadioGroupBindingAdapter.setListeners(this.repeatGroup, settingItemJavaLangObjectNullableRepeatListener, (InverseBindingListener) null);
        }
        // Example: a property 47 notification sets only 0x2; 0x2 & 0x5 is 0 so listeners are
        // untouched, while 0x2 & 0x7 is nonzero so the title and switch state are reapplied.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, settingItemSettingStateTitle);
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, settingItemSettingStateTFEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sets neither 0x1 nor 0x2, yet it passes both the 0x5 and 0x7 masks, so a full
            // pass reattaches listeners and reapplies the state.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Routes repeat group changes to onRepeatChanged; value must be non-null when this is attached.
     */
    public static class RadioGroupSelectListener implements RadioGroup.OnCheckedChangeListener {
        private SnoozeViewModel value;
        /**
         * Stores the target and returns this, or null for a null target, so the caller can hand
         * the result straight to the view.
         */
        public RadioGroupSelectListener setValue(SnoozeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        public void onCheckedChanged(RadioGroup arg0, int arg1){
            this.value.onRepeatChanged(arg0, arg1);
        }
    }

    /**
     * Routes interval group changes to onIntervalChanged.
     */
    public static class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
        private SnoozeViewModel value;
        /**
         * Same contract as the repeat listener: the result is null when no model is given, so no
         * listener is attached.
         */
        public RadioGroupCheckListener setValue(SnoozeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        public void onCheckedChanged(RadioGroup arg0, int arg1){
            this.value.onIntervalChanged(arg0, arg1);
        }
    }

    /**
     * Forwards the switch's checked changes to onEnabledChanged on the stored model; setValue
     * returns null for a null model, so it is attached only with a target.
     */
    public static class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
        private SnoozeViewModel value;
        public SwitchCheckListener setValue(SnoozeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        public void onCheckedChanged(CompoundButton arg0, boolean arg1){
            this.value.onEnabledChanged(arg0, arg1);
        }
    }
}

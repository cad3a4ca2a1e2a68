/*
 * Binds an AlarmFormViewModel to a 21-view alarm form. It copies the view model's current Alarm
 * into switches, labels, the title field, the time text and seven week-day views. Clicks, switch
 * toggles and title edits go back to view-model methods through small listener classes. Setters
 * and change callbacks only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears those bits in one step and refreshes just the groups they
 * select, and listener objects are created once per binding and then re-pointed at whichever view
 * model is current.
 */
package com.calnodex.edgeaction.binding2;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.database.entity.Alarm;
import com.calnodex.edgeaction.database.model.AlarmSound;
import com.calnodex.edgeaction.database.model.SettingState;
import com.calnodex.edgeaction.external.custom_views.WeekDayView;
import com.calnodex.edgeaction.ui.edge_setting_alarm.add_alarm.AlarmFormViewModel;
import com.google.android.material.button.MaterialButton;

/**
 * Concrete binding for AddAlarmBinding; the viewModel field it writes is inherited, and it is the
 * only bound variable.
 */
public class AddAlarmBinding2 extends AddAlarmBinding  {
    /**
     * Both are passed to mapBindings as null, so no included layouts or id-only views are mapped
     * and every view comes from the 21 tagged slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each listener field is created lazily in executeBindings and reused afterwards, and each
     * holds the view model it forwards to.
     */
    private DateClickListener mDateListener;
    private TitleTextWatcher mTitleWatcher;
    private EnabledCheckedListener mEnabledListener;
    private TimeClickListener mTimeListener;
    private RepeatCheckedListener mSoundEnabledListener;
    private WeekDayClickListener mWeekDayListener;
    private CancelClickListener mSnoozeClickListener;
    private SwitchCheckedListener mSnoozeEnabledListener;
    private SaveClickListener mSaveListener;
    private DayClickListener mRingtoneClickListener;
    // bit 0: view model replaced, bit 1: view model property 1 changed, bit 2: full rebind
    private long mDirtyFlags = -1L;
    private final NestedScrollView mScrollView;
    private final MaterialButton mDateButton;
    private final WeekDayView mWeekDay1;
    private final WeekDayView mWeekDay2;
    private final WeekDayView mWeekDay3;
    private final WeekDayView mWeekDay4;
    private final LinearLayout mSnoozeContainer;
    private final AppCompatTextView mSnoozeLabel;
    private final SwitchCompat mSnoozeSwitch;
    private final LinearLayout mRingtoneContainer;
    private final AppCompatTextView mRingtoneLabel;
    private final SwitchCompat mRingtoneSwitch;
    private final AppCompatEditText mTitleInput;
    private final SwitchCompat mEnabledSwitch;
    private final AppCompatTextView mTimeText;
    private final AppCompatTextView mSummaryText;
    private final AppCompatImageView mSaveIcon;
    private final AppCompatTextView mSaveText;
    private final WeekDayView mWeekDay5;
    private final WeekDayView mWeekDay6;
    private final WeekDayView mWeekDay7;

    /**
     * mapBindings collects the tagged views of the inflated layout into a 21-element array, and
     * the private constructor unpacks that array by index.
     */
    public AddAlarmBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private AddAlarmBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, index 0, is reserved for the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1);
        this.mScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing each tag removes the binding marker once the view is held in a field. The array
        // index, not the field's numeric suffix, decides which view a field holds; for example,
        // mWeekDay5 is slot 7.
        this.mScrollView.setTag(null);
        this.mDateButton = (com.google.android.material.button.MaterialButton) bindings[1];
        this.mDateButton.setTag(null);
        this.mWeekDay1 = (com.calnodex.edgeaction.external.custom_views.WeekDayView) bindings[10];
        this.mWeekDay1.setTag(null);
        this.mWeekDay2 = (com.calnodex.edgeaction.external.custom_views.WeekDayView) bindings[11];
        this.mWeekDay2.setTag(null);
        this.mWeekDay3 = (com.calnodex.edgeaction.external.custom_views.WeekDayView) bindings[12];
        this.mWeekDay3.setTag(null);
        this.mWeekDay4 = (com.calnodex.edgeaction.external.custom_views.WeekDayView) bindings[13];
        this.mWeekDay4.setTag(null);
        this.mSnoozeContainer = (android.widget.LinearLayout) bindings[14];
        this.mSnoozeContainer.setTag(null);
        this.mSnoozeLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[15];
        this.mSnoozeLabel.setTag(null);
        this.mSnoozeSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[16];
        this.mSnoozeSwitch.setTag(null);
        this.mRingtoneContainer = (android.widget.LinearLayout) bindings[17];
        this.mRingtoneContainer.setTag(null);
        this.mRingtoneLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[18];
        this.mRingtoneLabel.setTag(null);
        this.mRingtoneSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[19];
        this.mRingtoneSwitch.setTag(null);
        this.mTitleInput = (androidx.appcompat.widget.AppCompatEditText) bindings[2];
        this.mTitleInput.setTag(null);
        this.mEnabledSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[20];
        this.mEnabledSwitch.setTag(null);
        this.mTimeText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mTimeText.setTag(null);
        this.mSummaryText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mSummaryText.setTag(null);
        this.mSaveIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mSaveIcon.setTag(null);
        this.mSaveText = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mSaveText.setTag(null);
        this.mWeekDay5 = (com.calnodex.edgeaction.external.custom_views.WeekDayView) bindings[7];
        this.mWeekDay5.setTag(null);
        this.mWeekDay6 = (com.calnodex.edgeaction.external.custom_views.WeekDayView) bindings[8];
        this.mWeekDay6.setTag(null);
        this.mWeekDay7 = (com.calnodex.edgeaction.external.custom_views.WeekDayView) bindings[9];
        this.mWeekDay7.setTag(null);
        // Tags the root so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind, so every view is filled once even if no view model is
        // ever set.
        invalidateAll();
    }
    /**
     * Maps change ids from the registered view model to dirty bits. Id 0 sets bit 0, which both
     * masks in executeBindings include, so values and listeners refresh. Id 1 sets bit 1, which
     * only the value mask 0x7 includes. Any other id returns false, and the base class then
     * schedules no rebind.
     */
    private boolean onChangeAlarm(AlarmFormViewModel Alarm, int fieldId) {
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

    /**
     * Registers the new view model in slot 0, dropping any earlier one, so its change
     * notifications reach onFieldChange. It then stores it, marks bit 0 and schedules a rebind.
     * Passing null leaves every listener local null on the next pass, so the views' listeners are
     * cleared.
     */
    @Override
    public void setViewModel(AlarmFormViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change of variable id 60 to observers of this binding itself.
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * Only variable id 60 is accepted, and its value must be an AlarmFormViewModel or the cast
     * throws; any other id returns false to show it was ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (60 == variableId) {
            setViewModel((AlarmFormViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the only observed field, so changes for any other slot are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAlarm((AlarmFormViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Copies the dirty bits and clears them under the lock, so a change arriving during the bind
     * sets fresh bits and requests another pass. For example, a property-1 change leaves 0x2: it
     * passes the 0x7 value checks but not the 0x5 listener checks, so labels and switches update
     * while listeners stay as they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlarmFormViewModel viewModelAlarm = viewModel;
        boolean dataAlarmIsEnabled = false;
        String dataAlarmSummaryText = null;
        Alarm alarm = null;
        String dataAlarmSnoozeTitle = null;
        boolean dataAlarmSnoozeIsEnabled = false;
        SettingState dataAlarmSnooze = null;
        AlarmSound dataAlarmSound = null;
        org.threeten.bp.LocalTime dataAlarmTimeTime = null;
        DateClickListener viewModelAlarmPickDateAndroidViewViewOnClickListener = null;
        TimeClickListener viewModelAlarmPickTimeAndroidViewViewOnClickListener = null;
        CancelClickListener viewModelAlarmPickSnoozeAndroidViewViewOnClickListener = null;
        RepeatCheckedListener viewModelAlarmSoundEnabledChangedAndroidWidgetCompatibilitySwitchCompatOnCheckedChangeListener = null;
        boolean AlarmSoundIsEnabled = false;
        SaveClickListener viewModelAlarmSaveAlarmAndroidViewViewOnClickListener = null;
        WeekDayClickListener viewModelAlarmPickDayAndroidViewViewOnClickListener = null;
        SwitchCheckedListener viewModelAlarmSnoozeEnabledChangedAndroidWidgetCompatibilitySwitchCompatOnCheckedChangeListener = null;
        EnabledCheckedListener viewModelAlarmEnabledChangedAndroidWidgetCompatibilitySwitchCompatOnCheckedChangeListener = null;
        TitleTextWatcher viewModelAlarmTitleTextStringTextAttrChanged = null;
        String AlarmSoundRingtoneName = null;
        DayClickListener viewModelAlarmPickRingtoneAndroidViewViewOnClickListener = null;
        java.lang.String dataAlarmTitle = null;

        // With no view model or no alarm, every value stays null or false. The labels then get
        // null text, the switches are unchecked and the day views receive a null alarm.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModelAlarm != null) {
                    alarm = viewModelAlarm.getAlarm();
                }

                if (alarm != null) {
                    dataAlarmSound = alarm.sound;
                    dataAlarmSummaryText = alarm.getSummaryText();
                    dataAlarmIsEnabled = alarm.enabled;
                    dataAlarmTimeTime = alarm.time;
                    dataAlarmSnooze = alarm.snooze;
                    dataAlarmTitle = alarm.label;
                }


                // When the alarm has no sound, the ringtone label is null and its switch
                // unchecked.
                if (dataAlarmSound != null) {
                    AlarmSoundIsEnabled = dataAlarmSound.enabled;
                    AlarmSoundRingtoneName = dataAlarmSound.title;
                }


                // Snooze follows the same rule: without a snooze setting its label is null and its
                // switch unchecked.
                if (dataAlarmSnooze != null) {
                    dataAlarmSnoozeTitle = dataAlarmSnooze.getTitle();
                    dataAlarmSnoozeIsEnabled = dataAlarmSnooze.enabled;
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // listener instances are reused and only rebound to the current view model
            if (viewModelAlarm != null) {
                // The ternary builds the listener on the first pass, and later passes reach the
                // same object. If the view model is null, none of these lines run, the locals stay
                // null and the next block detaches every listener, though the listener objects
                // still hold their earlier view model.
                viewModelAlarmPickDateAndroidViewViewOnClickListener = ((mDateListener == null) ? (mDateListener = new DateClickListener()) : mDateListener).setAlarm(viewModelAlarm);
                viewModelAlarmTitleTextStringTextAttrChanged = ((mTitleWatcher == null) ? (mTitleWatcher = new TitleTextWatcher()) : mTitleWatcher).setAlarm(viewModelAlarm);
                viewModelAlarmEnabledChangedAndroidWidgetCompatibilitySwitchCompatOnCheckedChangeListener = ((mEnabledListener == null) ? (mEnabledListener = new EnabledCheckedListener()) : mEnabledListener).setAlarm(viewModelAlarm);
                viewModelAlarmPickTimeAndroidViewViewOnClickListener = ((mTimeListener == null) ? (mTimeListener = new TimeClickListener()) : mTimeListener).setAlarm(viewModelAlarm);
                viewModelAlarmSoundEnabledChangedAndroidWidgetCompatibilitySwitchCompatOnCheckedChangeListener = ((mSoundEnabledListener == null) ? (mSoundEnabledListener = new RepeatCheckedListener()) : mSoundEnabledListener).setAlarm(viewModelAlarm);
                viewModelAlarmPickDayAndroidViewViewOnClickListener = ((mWeekDayListener == null) ? (mWeekDayListener = new WeekDayClickListener()) : mWeekDayListener).setAlarm(viewModelAlarm);
                viewModelAlarmPickSnoozeAndroidViewViewOnClickListener = ((mSnoozeClickListener == null) ? (mSnoozeClickListener = new CancelClickListener()) : mSnoozeClickListener).setAlarm(viewModelAlarm);
                viewModelAlarmSaveAlarmAndroidViewViewOnClickListener = ((mSaveListener == null) ? (mSaveListener = new SaveClickListener()) : mSaveListener).setAlarm(viewModelAlarm);
                    viewModelAlarmSnoozeEnabledChangedAndroidWidgetCompatibilitySwitchCompatOnCheckedChangeListener = ((mSnoozeEnabledListener == null) ? (mSnoozeEnabledListener = new SwitchCheckedListener()) : mSnoozeEnabledListener).setAlarm(viewModelAlarm);
                viewModelAlarmPickRingtoneAndroidViewViewOnClickListener = ((mRingtoneClickListener == null) ? (mRingtoneClickListener = new DayClickListener()) : mRingtoneClickListener).setAlarm(viewModelAlarm);
            }
        }

        // Listeners are attached only when the view model was replaced or a full rebind was
        // requested. One week-day listener serves all seven day views, and one save listener
        // serves both the icon and the text.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mDateButton.setOnClickListener(viewModelAlarmPickDateAndroidViewViewOnClickListener);
            this.mWeekDay1.setOnClickListener(viewModelAlarmPickDayAndroidViewViewOnClickListener);
            this.mWeekDay2.setOnClickListener(viewModelAlarmPickDayAndroidViewViewOnClickListener);
            this.mWeekDay3.setOnClickListener(viewModelAlarmPickDayAndroidViewViewOnClickListener);
            this.mWeekDay4.setOnClickListener(viewModelAlarmPickDayAndroidViewViewOnClickListener);
            this.mSnoozeContainer.setOnClickListener(viewModelAlarmPickSnoozeAndroidViewViewOnClickListener);
            // Only the checked-change listener is set; the null last argument means no two-way
            // binding listener is attached.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mSnoozeSwitch, viewModelAlarmSnoozeEnabledChangedAndroidWidgetCompatibilitySwitchCompatOnCheckedChangeListener, null);
            this.mRingtoneContainer.setOnClickListener(viewModelAlarmPickRingtoneAndroidViewViewOnClickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mRingtoneSwitch, viewModelAlarmSoundEnabledChangedAndroidWidgetCompatibilitySwitchCompatOnCheckedChangeListener, null);
            // Only the after-text callback is supplied, so each title edit reaches onTitleChanged
            // and no before-text, on-text or two-way hooks are installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mTitleInput, null, null, viewModelAlarmTitleTextStringTextAttrChanged, null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mEnabledSwitch, viewModelAlarmEnabledChangedAndroidWidgetCompatibilitySwitchCompatOnCheckedChangeListener, null);
            this.mTimeText.setOnClickListener(viewModelAlarmPickTimeAndroidViewViewOnClickListener);
            this.mSaveIcon.setOnClickListener(viewModelAlarmSaveAlarmAndroidViewViewOnClickListener);
            this.mSaveText.setOnClickListener(viewModelAlarmSaveAlarmAndroidViewViewOnClickListener);
            this.mWeekDay5.setOnClickListener(viewModelAlarmPickDayAndroidViewViewOnClickListener);
            this.mWeekDay6.setOnClickListener(viewModelAlarmPickDayAndroidViewViewOnClickListener);
            this.mWeekDay7.setOnClickListener(viewModelAlarmPickDayAndroidViewViewOnClickListener);
        }
        // Listeners are attached before these values are written. A setChecked that changes a
        // switch's state therefore also calls the view model's handler: binding an alarm with
        // enabled true to an unchecked switch calls onAlarmEnabledChanged with true. A title
        // setText that changes the text can likewise reach onTitleChanged.
        if ((dirtyFlags & 0x7L) != 0) {

                // Each day view receives the whole alarm, possibly null, rather than a single day
                // value.
                com.calnodex.edgeaction.binding.ViewBindings.setDayOfWeekSelection(this.mWeekDay1, alarm);
                com.calnodex.edgeaction.binding.ViewBindings.setDayOfWeekSelection(this.mWeekDay2, alarm);
                com.calnodex.edgeaction.binding.ViewBindings.setDayOfWeekSelection(this.mWeekDay3, alarm);
                com.calnodex.edgeaction.binding.ViewBindings.setDayOfWeekSelection(this.mWeekDay4, alarm);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSnoozeLabel, dataAlarmSnoozeTitle);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mSnoozeSwitch, dataAlarmSnoozeIsEnabled);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mRingtoneLabel, AlarmSoundRingtoneName);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mRingtoneSwitch, AlarmSoundIsEnabled);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleInput, dataAlarmTitle);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mEnabledSwitch, dataAlarmIsEnabled);
                // The time is null when there is no alarm, and setTime receives it as is.
                com.calnodex.edgeaction.binding.ViewBindings.setTime(this.mTimeText, dataAlarmTimeTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSummaryText, dataAlarmSummaryText);
                com.calnodex.edgeaction.binding.ViewBindings.setDayOfWeekSelection(this.mWeekDay5, alarm);
                com.calnodex.edgeaction.binding.ViewBindings.setDayOfWeekSelection(this.mWeekDay6, alarm);
                com.calnodex.edgeaction.binding.ViewBindings.setDayOfWeekSelection(this.mWeekDay7, alarm);
        }
    }
    /**
     * Sends a click on the ringtone row to pickRingtone. Its onClick throws if it runs after
     * setAlarm(null), so it must only be attached while a view model is present.
     */
    public static class DayClickListener implements android.view.View.OnClickListener{
        private AlarmFormViewModel mAlarm;

        /**
         * Returns null for a null view model, so the caller's local stays null and the view is
         * left without a listener.
         */
        public DayClickListener setAlarm(AlarmFormViewModel Alarm) {
            this.mAlarm = Alarm;
            return Alarm == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mAlarm.pickRingtone(arg0);
        }
    }
    /**
     * Forwards a click on either the save icon or the save text to saveAlarm; onClick needs a
     * non-null view model to have been set.
     */
    public static class SaveClickListener implements android.view.View.OnClickListener{
        private AlarmFormViewModel mAlarm;

        public SaveClickListener setAlarm(AlarmFormViewModel Alarm) {
            this.mAlarm = Alarm;
            return Alarm == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mAlarm.saveAlarm(arg0);
        }
    }
    /**
     * Forwards a toggle of the snooze switch, with the view and its new checked state, to
     * onSnoozeEnabledChanged.
     */
    public static class SwitchCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private AlarmFormViewModel mAlarm;

        public SwitchCheckedListener setAlarm(AlarmFormViewModel Alarm) {
            this.mAlarm = Alarm;
            return Alarm == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.mAlarm.onSnoozeEnabledChanged(arg0, arg1);
        }
    }
    /**
     * Forwards a click on the snooze row to pickSnooze.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private AlarmFormViewModel mAlarm;

        public CancelClickListener setAlarm(AlarmFormViewModel Alarm) {
            this.mAlarm = Alarm;
            return Alarm == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mAlarm.pickSnooze(arg0);
        }
    }
    /**
     * Shared by all seven day views, so the clicked view is passed on to pickDay unchanged.
     */
    public static class WeekDayClickListener implements android.view.View.OnClickListener{
        private AlarmFormViewModel mAlarm;

        public WeekDayClickListener setAlarm(AlarmFormViewModel Alarm) {
            this.mAlarm = Alarm;
            return Alarm == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mAlarm.pickDay(arg0);
        }
    }
    /**
     * Forwards toggles of the ringtone switch to onSoundEnabledChanged.
     */
    public static class RepeatCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private AlarmFormViewModel mAlarm;

        public RepeatCheckedListener setAlarm(AlarmFormViewModel Alarm) {
            this.mAlarm = Alarm;
            return Alarm == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.mAlarm.onSoundEnabledChanged(arg0, arg1);
        }
    }
    /**
     * Forwards a click on the time text to pickTime.
     */
    public static class TimeClickListener implements android.view.View.OnClickListener{
        private AlarmFormViewModel mAlarm;

        public TimeClickListener setAlarm(AlarmFormViewModel Alarm) {
            this.mAlarm = Alarm;
            return Alarm == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mAlarm.pickTime(arg0);
        }
    }
    /**
     * Forwards toggles of the enabled switch to onAlarmEnabledChanged.
     */
    public static class EnabledCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private AlarmFormViewModel mAlarm;

        public EnabledCheckedListener setAlarm(AlarmFormViewModel Alarm) {
            this.mAlarm = Alarm;
            return Alarm == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            this.mAlarm.onAlarmEnabledChanged(arg0, arg1);
        }
    }
    /**
     * Receives each finished title edit and passes the Editable itself, not a String copy, to
     * onTitleChanged.
     */
    public static class TitleTextWatcher implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private AlarmFormViewModel mAlarm;

        public TitleTextWatcher setAlarm(AlarmFormViewModel Alarm) {
            this.mAlarm = Alarm;
            return Alarm == null ? null : this;
        }
        @Override
        public void afterTextChanged(Editable editable) {
            mAlarm.onTitleChanged(editable);
        }
    }
    /**
     * Forwards a click on the date button to pickDate.
     */
    public static class DateClickListener implements android.view.View.OnClickListener{
        private AlarmFormViewModel mAlarm;

        public DateClickListener setAlarm(AlarmFormViewModel Alarm) {
            this.mAlarm = Alarm;
            return Alarm == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.mAlarm.pickDate(arg0);
        }
    }
    /**
     * Reports pending work while any dirty bit is set, including bits set after the last bind
     * started.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Overwrites the pending bits rather than merging them. Bit 2 lies inside both the 0x7 and 0x5
     * masks, so it alone makes the next pass rewrite every value and listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}

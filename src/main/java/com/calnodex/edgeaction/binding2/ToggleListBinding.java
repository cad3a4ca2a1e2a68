/*
 * Binds a ringtone settings layout to a RingtoneViewModel. A title text, an enable switch and a
 * volume seek bar mirror the view model's sound setting. A RecyclerView receives its ringtone list
 * and adapter, and a progress bar gets the opposite visibility to the list. The view model is
 * observed in slot 0: its change callbacks and the setter OR bits into mDirtyFlags, and
 * executeBindings applies only the matching groups. Two listener classes, created once and
 * re-pointed at each view model, forward switch and seek-bar events back to it.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calnodex.edgeaction.adapter2.ItemAdapter;
import com.calnodex.edgeaction.binding.RecyclerViewBindings;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.database.model.AlarmSound;
import com.calnodex.edgeaction.ringtone.RingtoneViewModel;

import java.util.List;

public class ToggleListBinding extends ToggleListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    /**
     * Both listeners are created on the first bind that has a view model and are reused
     * afterwards; only their target is replaced.
     */
    private CheckedListener mViewModelOnEnabledChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private ProgressListener mViewModelOnVolumeSeekAndroidWidgetSeekBarOnSeekBarChangeListener;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final AppCompatTextView mboundView1;
    private final SwitchCompat mboundView2;
    private final AppCompatSeekBar mboundView3;
    private final RecyclerView mboundView4;
    private final ProgressBar mboundView5;

    public ToggleListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the six views in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ToggleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the RingtoneViewModel, registered in slot 0 by setViewModel.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatSeekBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets bit 8, which every mask contains, so the first pass binds all views.
        invalidateAll();
    }

    /**
     * fieldId 0 (whole object) sets bit 1, which every group uses. 48 sets bit 2, used only by the
     * sound-setting group (mask 11 = 8|2|1). 49 sets bit 4, used only by the list group (mask 13 =
     * 8|4|1). Other ids return false and trigger no rebind.
     */
    private boolean onViewModelChanged(RingtoneViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 49) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    @Override // com.calnodex.edgeaction.binding2.ToggleListBaseBinding
    public void setViewModel(RingtoneViewModel viewModel) {
        // Moves the listener to the new view model, so its property changes reach onFieldChange
        // through slot 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 60 is the only variable id this layout accepts; any other returns false.
        if (60 == variableId) {
            setViewModel((RingtoneViewModel) variable);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered.
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((RingtoneViewModel) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        ProgressListener progressListener;
        List list;
        ItemAdapter itemAdapter;
        CheckedListener checkedListener;
        String str;
        int i;
        boolean z;
        boolean z2;
        boolean z3;
        // Take and clear in one locked step, so changes during binding are kept for the next pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RingtoneViewModel ringtoneViewModel = this.viewModel;
        if ((15 & j) != 0) {
            if ((j & 11) != 0) {
                // A null view model or null sound setting leaves the switch unchecked, the volume
                // at 0 and the title null.
                AlarmSound soundSetting = ringtoneViewModel != null ? ringtoneViewModel.getSoundSetting() : null;
                if (soundSetting != null) {
                    z3 = soundSetting.enabled;
                    i = soundSetting.volume;
                    str = soundSetting.title;
                } else {
                    z3 = false;
                    i = 0;
                    str = null;
                }
            } else {
                z3 = false;
                i = 0;
                str = null;
            }
            // Listeners are refreshed only on bit 8 or 1 (mask 9), when the view model itself may
            // have changed. With a null view model both stay null, and the adapters receive null
            // listeners.
            if ((j & 9) == 0 || ringtoneViewModel == null) {
                checkedListener = null;
                progressListener = null;
            } else {
                if (this.mViewModelOnVolumeSeekAndroidWidgetSeekBarOnSeekBarChangeListener == null) {
                    progressListener = new ProgressListener();
                    this.mViewModelOnVolumeSeekAndroidWidgetSeekBarOnSeekBarChangeListener = progressListener;
                } else {
                    progressListener = this.mViewModelOnVolumeSeekAndroidWidgetSeekBarOnSeekBarChangeListener;
                }
                // For a non-null view model, setViewModel returns the listener itself, so the
                // cached instance is what gets installed.
                progressListener = progressListener.setViewModel(ringtoneViewModel);
                if (this.mViewModelOnEnabledChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) {
                    checkedListener = new CheckedListener();
                    this.mViewModelOnEnabledChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = checkedListener;
                } else {
                    checkedListener = this.mViewModelOnEnabledChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
                }
                checkedListener = checkedListener.setViewModel(ringtoneViewModel);
            }
            if ((j & 13) != 0) {
                List ringtones = ringtoneViewModel != null ? ringtoneViewModel.getRingtones() : null;
                itemAdapter = ringtoneViewModel != null ? ringtoneViewModel.adapter : null;
                // A null list counts as not empty. Zero ringtones give z = true and z2 = false;
                // three ringtones, or a null list, give z = false and z2 = true.
                z = ringtones != null ? ringtones.isEmpty() : false;
                list = ringtones;
                z2 = !z;
            } else {
                itemAdapter = null;
                list = null;
                z = false;
                z2 = false;
            }
        } else {
            z = false;
            z2 = false;
            z3 = false;
            str = null;
            itemAdapter = null;
            i = 0;
            progressListener = null;
            list = null;
            checkedListener = null;
        }
        if ((j & 11) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, str);
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, z3);
            SeekBarBindingAdapter.setProgress(this.mboundView3, i);
        }
        if ((j & 9) != 0) {
            // Only the checked-change and progress-changed callbacks are set. The
            // attribute-change, start and stop arguments stay null, so nothing else is forwarded.
            CompoundButtonBindingAdapter.setListeners(this.mboundView2, checkedListener, null);
            SeekBarBindingAdapter.setOnSeekBarChangeListener(this.mboundView3, null, null, progressListener, null);
        }
        if ((13 & j) != 0) {
            // The RecyclerView gets z2 and the progress bar z, so the two always receive opposite
            // values.
            ViewBindings.setVisible(this.mboundView4, z2);
            RecyclerViewBindings.setItems(this.mboundView4, itemAdapter, list);
            ViewBindings.setVisible(this.mboundView5, z);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Every mask (9, 11, 13, 15) contains 8, so this one bit refreshes all views.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    public static class CheckedListener implements CompoundButton.OnCheckedChangeListener {
        private RingtoneViewModel value;

        /**
         * Returning null for a null view model gives the caller no listener, rather than one with
         * nothing to call.
         */
        public CheckedListener setViewModel(RingtoneViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            // Relies on value being non-null; executeBindings installs this listener only after
            // pointing it at a non-null view model.
            this.value.onEnabledChanged(button, checked);
        }
    }

    public static class ProgressListener implements SeekBarBindingAdapter.OnProgressChanged {
        private RingtoneViewModel value;

        public ProgressListener setViewModel(RingtoneViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override // androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is passed through unchanged, which lets the view model separate user drags
            // from progress set by SeekBarBindingAdapter.setProgress.
            this.value.onVolumeSeek(seekBar, progress, fromUser);
        }
    }
}

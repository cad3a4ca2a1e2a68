/*
 * Binds a SwitchViewHolder to a row with a title, a time subtitle and a Switch. The holder's
 * ObservableField entry supplies an Alarm whose label, time and enabled flag fill the title,
 * subtitle and switch, and user toggles go to the holder's onCheckedChanged. The holder itself is
 * not observed; its entry field is registered in slot 0 during each executeBindings, so replacing
 * the Alarm inside the field sets bit 1. Bit 2 marks a new holder and bit 4 full invalidation, and
 * executeBindings updates only what those bits touch.
 */
package com.calnodex.edgeaction.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.adapter.holder.SwitchViewHolder;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.database.entity.Alarm;

public class SwitchItemBinding extends TextItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created lazily on the first bind with a non-null holder and reused afterwards; rebinding
     * only changes the holder it forwards to.
     */
    private SwitchItemBinding.CheckedChangeListener mListener;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final Switch switchView;
    private long mDirtyFlags = -1L;

    public SwitchItemBinding(@NonNull DataBindingComponent fComponent, @NonNull View view) {
        // Four views are mapped: index 0 is the root, 2 is the switch, and 1 and 3 are the text
        // views given to the parent class.
        this(fComponent, view, ViewDataBinding.mapBindings(fComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SwitchItemBinding(DataBindingComponent fComponent, View view, Object[] objArr) {
        super(fComponent, view, 1, (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[3]);
        this.layoutRoot = (LinearLayout) objArr[0];
        this.layoutRoot.setTag(null);
        this.switchView = (Switch) objArr[2];
        this.switchView.setTag(null);
        subtitleView.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * A notification from the entry field with property id 0 sets bit 1. Any other id is ignored
     * and causes no rebind.
     */
    private boolean onFieldChange(ObservableField<Alarm> lVar, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setItemModel(@Nullable SwitchViewHolder switchViewHolder) {
        // No registration happens here; the holder's entry field is only observed once
        // executeBindings runs.
        this.mItemModel = switchViewHolder;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (59 == variableId) {
            setItemModel((SwitchViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onFieldChange((ObservableField) obj, i2);
    }

    @Override
    protected void executeBindings() {
        long j;
        boolean z;
        Alarm alarm;
        org.threeten.bp.LocalTime gVar;
        String str;
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
        ObservableField<Alarm> lVar;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SwitchViewHolder switchViewHolder = this.mItemModel;
        z = false;
        gVar = null;
        str = null;
        onCheckedChangeListener = null;
        lVar = null;
        if ((7 & j) != 0) {
            if (switchViewHolder != null) {
                lVar = switchViewHolder.entry;
            }
            // A missing holder registers null, so no field is observed until a holder with an
            // entry is bound and the bindings run again.
            updateRegistration(0, lVar);
            // If the holder, field or Alarm is missing, the switch is set unchecked and the
            // subtitle time and the title are set to null.
            alarm = lVar != null ? lVar.get() : null;
            if (alarm != null) {
                gVar = alarm.time;
                z = alarm.enabled;
                str = alarm.getLabel();
            }
            // Mask 6 leaves out bit 1. Example: a new Alarm in the field gives flags 1, so 7&1
            // refreshes the texts and the switch, while 6&1 is 0 and the listener stays.
            if ((j & 6) != 0) {
                if (switchViewHolder != null) {
                    if (this.mListener == null) {
                        this.mListener = new SwitchItemBinding.CheckedChangeListener();
                    }
                    onCheckedChangeListener = this.mListener.bind(switchViewHolder);
                }
            }
        }
        if ((j & 7) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, z);
            ViewBindings.setTime(this.subtitleView, gVar);
            TextViewBindingAdapter.setText(this.titleView, str);
        }
        if ((6 & j) != 0) {
            // With a null holder the listener passed is null, and that removes any listener from
            // the earlier holder.
            CompoundButtonBindingAdapter.setListeners(this.switchView, onCheckedChangeListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside both masks 7 and 6, so the next pass re-registers the field and
            // rebinds the texts, the switch and the listener.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private SwitchViewHolder mItem;

        public CheckedChangeListener bind(SwitchViewHolder switchViewHolder) {
            this.mItem = switchViewHolder;
            return switchViewHolder == null ? null : this;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            // Passes the toggle to the holder from the last bind; bind hands this listener out
            // only when that holder is non-null.
            this.mItem.onCheckedChanged(compoundButton, z);
        }
    }
}

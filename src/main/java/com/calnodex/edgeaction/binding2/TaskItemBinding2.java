/*
 * Binds one CalendarViewHolder row: a colour swatch, a title, and an icon showing whether the
 * row's calendar is the selected one. Four ObservableFields are watched in slots 0 to 3: title,
 * color, calendarId, and the static CalendarViewHolder.selectedCalendarId. Because the selection
 * field is shared by every row, setting it notifies every bound row through slot 3. Each slot and
 * the model setter own a dirty bit. executeBindings re-reads and re-registers only the fields
 * whose mask is hit, then writes the matching views.
 */
package com.calnodex.edgeaction.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.adapter.holder.CalendarViewHolder;

public class TaskItemBinding2 extends TaskItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because every view in the layout is reached through its binding tag; no view is
        // looked up by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final AppCompatTextView titleView;
    @NonNull
    private final AppCompatImageView iconView;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public TaskItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private TaskItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of observable slots used by onFieldChange and updateRegistration.
        super(bindingComponent, view, 4
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView = (AppCompatTextView) bindings[2];
        this.titleView.setTag(null);
        this.iconView = (AppCompatImageView) bindings[3];
        this.iconView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit and is part of every mask in executeBindings, so
                // this refreshes the swatch, the title and the icon.
                mDirtyFlags = 0x20L;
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
    public void setModel(@Nullable CalendarViewHolder Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (59 == variableId) {
            setModel((CalendarViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 title, 1 color, 2
        // calendarId, 3 selectedCalendarId.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeChecked((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSelectedTag((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField reports a set value with fieldId 0, so that is the only id acted on; any
     * other id is ignored.
     */
    private boolean onChangeTitle(ObservableField<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, which executeBindings registers with model.color, and sets bit 0x2.
     */
    private boolean onChangeSubtitle(ObservableField<java.lang.String> ModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, which is registered with model.calendarId. Bit 0x4 is in the 0x3c mask that
     * recomputes the icon.
     */
    private boolean onChangeChecked(ObservableField<java.lang.String> ModelCalendarId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, the shared static selection field; bit 0x8 likewise only leads to the icon
     * being recomputed.
     */
    private boolean onChangeSelectedTag(ObservableField<java.lang.String> ModelSelectedCalendarId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 title, 0x2 color, 0x4 calendarId, 0x8 selection, 0x10 model, 0x20 full rebind. The
     * snapshot is taken and cleared under the lock, so a field set while the views are being
     * written leaves bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checkCalendarIdSelectedCalende = false;
        java.lang.String calendarIdjavaLangObjectNull = null;
        ObservableField<java.lang.String> modelTitle = null;
        CalendarViewHolder model = this.model;
        java.lang.String modelTitleGet = null;
        java.lang.String modelColorGet = null;
        java.lang.String calendarIdjavaLangStringNul = null;
        ObservableField<java.lang.String> modelColor = null;
        Drawable modelCheckedAndroi = null;
        ObservableField<java.lang.String> modelCalendarId = null;
        ObservableField<java.lang.String> modelSelectedCalendarId = null;
        java.lang.String selectedCalendarIdGet = null;
        if ((dirtyFlags & 0x31L) != 0) {
            if (model != null) {
                // read model.title
                modelTitle = model.title;
            }
            // Called even when the field is null, which drops any registration left over from a
            // previous holder.
            updateRegistration(0, modelTitle);


            if (modelTitle != null) {
                // read model.title.get()
                modelTitleGet = modelTitle.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (model != null) {
                // read model.color
                modelColor = model.color;
            }
            updateRegistration(1, modelColor);


            if (modelColor != null) {
                // read model.color.get()
                modelColorGet = modelColor.get();
            }
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            if (model != null) {
                // read model.calendarId
                modelCalendarId = model.calendarId;
            }
            updateRegistration(2, modelCalendarId);


            if (modelCalendarId != null) {
                // read model.calendarId.get()
                calendarIdjavaLangStringNul = modelCalendarId.get();
            }
        }



        // The selection field is static, so it is read even when the model is null. Both values
        // are read together because the icon depends on whether they are equal.
        if ((dirtyFlags & 0x3cL) != 0) {

                // read CalendarViewHolder.selectedCalendarId
                modelSelectedCalendarId = CalendarViewHolder.selectedCalendarId;
            updateRegistration(3, modelSelectedCalendarId);


                if (modelSelectedCalendarId != null) {
                    // read CalendarViewHolder.selectedCalendarId.get()
                    selectedCalendarIdGet = modelSelectedCalendarId.get();
                }

                calendarIdjavaLangObjectNull = calendarIdjavaLangStringNul;
            // Example: calendarId "work" and selection "work" gives true. A null calendarId keeps
            // false without calling equals, and a non-null id compared with a null selection also
            // gives false.
            if(calendarIdjavaLangObjectNull!=null) {
                // read model.calendarId.get().equals(CalendarViewHolder.selectedCalendarId.get())
                checkCalendarIdSelectedCalende = calendarIdjavaLangObjectNull.equals(selectedCalendarIdGet);
            }
                if((dirtyFlags & 0x3cL) != 0) {
                    if(checkCalendarIdSelectedCalende) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // selected ? @drawable/icon_task : @drawable/ic_task_unchecked
                modelCheckedAndroi = checkCalendarIdSelectedCalende
                    ? getDrawableFromResource(this.iconView, R.drawable.icon_task)
                    : getDrawableFromResource(this.iconView, R.drawable.ic_task_unchecked);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The colour string is passed to setBackgroundColorHex exactly as read, including null
            // when the holder or the field is missing.
            ViewBindings.setBackgroundColorHex(this.mboundView1, modelColorGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the title is unchanged, so a
            // rebind caused only by the model does not reset identical text.
            TextViewBindingAdapter.setText(this.titleView, modelTitleGet);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, modelCheckedAndroi);
        }
    }
}

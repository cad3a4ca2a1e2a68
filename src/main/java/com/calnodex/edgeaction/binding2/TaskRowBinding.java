/*
 * Binds one task row to a TaskViewHolder: title, due time and due date texts, a completion icon,
 * and an icon and progress bar that get opposite visibility from the holder's clicked flag. Five
 * ObservableFields of the holder sit in local slots 0 to 4, and each maps to one dirty bit (1, 2,
 * 4, 8, 16). Setting the holder adds bit 32, and a full refresh is bit 64. executeBindings
 * re-registers each field and updates only the views whose mask matches, so setViewModel registers
 * nothing until a rebind runs.
 */
package com.calnodex.edgeaction.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.adapter.holder.TaskViewHolder;
import com.calnodex.edgeaction.binding.ViewBindings;
import com.calnodex.edgeaction.external.custom_views.MarqueeTextView;

public class TaskRowBinding extends TaskBaseBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final ImageView iconImage;
    private final ProgressBar loadingBar;
    private final MarqueeTextView titleText;
    private final LinearLayout dueTimeRow;
    private final MarqueeTextView dueTimeText;
    private final LinearLayout dueDateRow;
    private final MarqueeTextView dueDateText;

    public TaskRowBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the eight layout views in the order the private constructor casts
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private TaskRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed local fields, one per ObservableField slot used in
        // executeBindings.
        super(bindingComponent, root, 5);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.loadingBar = (ProgressBar) bindings[2];
        this.loadingBar.setTag(null);
        this.titleText = (MarqueeTextView) bindings[3];
        this.titleText.setTag(null);
        this.dueTimeRow = (LinearLayout) bindings[4];
        this.dueTimeRow.setTag(null);
        this.dueTimeText = (MarqueeTextView) bindings[5];
        this.dueTimeText.setTag(null);
        this.dueDateRow = (LinearLayout) bindings[6];
        this.dueDateRow.setTag(null);
        this.dueDateText = (MarqueeTextView) bindings[7];
        this.dueDateText.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with bit 64, which every mask below contains, so the first
        // pass fills all views.
        invalidateAll();
    }

    /**
     * Handles slot 4, registered to the holder's completed field. An ObservableField reports a
     * changed value with fieldId 0, which marks bit 16 for the icon; other ids are ignored.
     */
    private boolean onCheckedStateChanged(ObservableField<Boolean> observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, the holder's dueDate field; fieldId 0 marks bit 8 for the date row.
     */
    private boolean onSubtitleChanged(ObservableField<String> observableString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the holder's dueTime field; fieldId 0 marks bit 4 for the time row.
     */
    private boolean onTitleChanged(ObservableField<String> observableString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, the holder's clicked field; fieldId 0 marks bit 2 for the icon and the
     * progress bar.
     */
    private boolean onBusyChanged(ObservableField<Boolean> observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 0, the holder's title field; fieldId 0 marks bit 1 for the title text.
     */
    private boolean onLabelChanged(ObservableField<String> observableString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // com.calnodex.edgeaction.binding2.TaskBaseBinding
    public void setViewModel(TaskViewHolder viewModel) {
        // Bit 32 is in every field mask, so the next executeBindings re-registers all five slots
        // against the new holder, or empties them when it is null.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (59 == variableId) {
            setViewModel((TaskViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; a true result makes
        // the library schedule a rebind.
        if (localFieldId == 0) {
            return onLabelChanged((ObservableField) object, fieldId);
        }
        if (localFieldId == 1) {
            return onBusyChanged((ObservableField) object, fieldId);
        }
        if (localFieldId == 2) {
            return onTitleChanged((ObservableField) object, fieldId);
        }
        if (localFieldId == 3) {
            return onSubtitleChanged((ObservableField) object, fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        return onCheckedStateChanged((ObservableField) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String title;
        boolean busy;
        boolean notBusy;
        String dueTime;
        boolean hasDueTime;
        String dueDate;
        boolean hasDueDate;
        Drawable icon;
        // Snapshot and clear under the lock, so changes during binding set new bits for the next
        // pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TaskViewHolder taskViewHolder = this.viewModel;
        // 127 covers every bit from 1 to 64. Each inner block tests its own bit together with 32
        // and 64; for example, the title uses 97 = 64|32|1.
        if ((j & 127) != 0) {
            if ((j & 97) != 0) {
                ObservableField<String> obs = taskViewHolder != null ? taskViewHolder.title : null;
                // Re-pointing the slot on each pass keeps the listener on the current holder's
                // field; a null holder passes null and leaves the slot empty.
                updateRegistration(0, obs);
                title = obs != null ? obs.get() : null;
            } else {
                title = null;
            }
            if ((j & 98) != 0) {
                ObservableField<Boolean> topics = taskViewHolder != null ? taskViewHolder.clicked : null;
                updateRegistration(1, topics);
                // safeUnbox turns a null Boolean into false, so a missing flag gives busy false
                // and notBusy true. With clicked = true, busy is true and notBusy false, so the
                // icon and progress bar always receive opposite values.
                busy = ViewDataBinding.safeUnbox(topics != null ? topics.get() : null);
                notBusy = ViewDataBinding.safeUnbox(Boolean.valueOf(!busy));
            } else {
                busy = false;
                notBusy = false;
            }
            if ((j & 100) != 0) {
                ObservableField<String> name = taskViewHolder != null ? taskViewHolder.dueTime : null;
                updateRegistration(2, name);
                dueTime = name != null ? name.get() : null;
                // Only null counts as no due time; an empty string still passes true for the row
                // and sets blank text.
                hasDueTime = dueTime != null;
            } else {
                dueTime = null;
                hasDueTime = false;
            }
            if ((j & 104) != 0) {
                ObservableField<String> name2 = taskViewHolder != null ? taskViewHolder.dueDate : null;
                updateRegistration(3, name2);
                dueDate = name2 != null ? name2.get() : null;
                hasDueDate = dueDate != null;
            } else {
                dueDate = null;
                hasDueDate = false;
            }
            if ((j & 112) != 0) {
                ObservableField<Boolean> topics2 = taskViewHolder != null ? taskViewHolder.completed : null;
                updateRegistration(4, topics2);
                // A null holder or value counts as not completed, so even a row without a holder
                // gets the unchecked drawable on a full refresh.
                boolean completed = ViewDataBinding.safeUnbox(topics2 != null ? topics2.get() : null);
                if ((j & 112) != 0) {
                    j = completed ? j | 256 : j | 128;
                }
                if (completed) {
                    icon = ViewDataBinding.getDrawableFromResource(this.iconImage, R.drawable.icon_task);
                } else {
                    icon = ViewDataBinding.getDrawableFromResource(this.iconImage, R.drawable.ic_task_unchecked);
                }
            } else {
                icon = null;
            }
        } else {
            busy = false;
            hasDueDate = false;
            icon = null;
            title = null;
            dueTime = null;
            dueDate = null;
            notBusy = false;
            hasDueTime = false;
        }
        if ((j & 98) != 0) {
            ViewBindings.setVisible(this.iconImage, notBusy);
            ViewBindings.setVisible(this.loadingBar, busy);
        }
        if ((j & 112) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, icon);
        }
        if ((j & 97) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((j & 100) != 0) {
            ViewBindings.setVisible(this.dueTimeRow, hasDueTime);
            TextViewBindingAdapter.setText(this.dueTimeText, dueTime);
        }
        if ((j & 104) != 0) {
            ViewBindings.setVisible(this.dueDateRow, hasDueDate);
            TextViewBindingAdapter.setText(this.dueDateText, dueDate);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }
}

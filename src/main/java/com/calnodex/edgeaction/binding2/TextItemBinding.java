/*
 * Binds a TaskListViewHolder to a row with a title and an icon. The title shows the group's title
 * field, and the icon shows only when the group's id equals the shared static selectedTaskListId.
 * Three observable fields are registered in executeBindings rather than in the setter: slot 0
 * holds the group's id, slot 1 the static selected id and slot 2 the group's title. onFieldChange
 * turns their changes into bits 0x1, 0x2 and 0x4, setGroup marks 0x8 and invalidateAll marks 0x10.
 * Mask 0x1b covers the icon and mask 0x1c covers the title.
 */
package com.calnodex.edgeaction.binding2;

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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calnodex.edgeaction.adapter.holder.TaskListViewHolder;
import com.calnodex.edgeaction.binding.ViewBindings;

public class TextItemBinding extends GroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final AppCompatTextView titleView;
    @NonNull
    private final AppCompatImageView iconView;
    private long dirtyFlags = -1L;

    public TextItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewsWithIds));
    }

    private TextItemBinding(@Nullable DataBindingComponent component, @NonNull View view, @NonNull Object[] bindings) {
        // The count of 3 matches the three registration slots, 0 to 2, handled in onFieldChange.
        super(component, view, 3);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        this.iconView = (AppCompatImageView) bindings[2];
        this.iconView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Slot 1 holds the static TaskListViewHolder.selectedTaskListId, so one change to it marks bit
     * 0x2 in every binding that registered it and re-evaluates each icon.
     */
    private boolean onChangeSharedText(ObservableField<String> sharedText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds group.id, as registered in executeBindings, so this bit re-evaluates the icon
     * rather than the title.
     */
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds group.title, and bit 0x4 lies only in the title mask 0x1c.
     */
    private boolean onChangeSubtitle(ObservableField<String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setGroup(@Nullable TaskListViewHolder group) {
        // No registration happens here. Bit 0x8 lies in both masks, so the next pass registers the
        // new group's fields in the same slots, replacing the old group's.
        this.group = group;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (59 == variableId) {
            setGroup((TaskListViewHolder) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSharedText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        boolean groupIdEqualsSharedText = false;
        TaskListViewHolder group = this.group;
        String groupIdGet = null;
        ObservableField<String> sharedText = null;
        ObservableField<String> groupId = null;
        String sharedTextGet = null;
        ObservableField<String> groupTitle = null;
        String groupTitleGet = null;

        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x1bL) != 0) {
                // Read from the static field on each pass, so the registration follows whatever
                // observable that field holds at the time.
                sharedText = TaskListViewHolder.selectedTaskListId;
            }
            updateRegistration(1, sharedText);
            if (sharedText != null) {
                sharedTextGet = sharedText.get();
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1bL) != 0) {
                if (group != null) {
                    groupId = group.id;
                }
                // When group is null, groupId stays null and slot 0 is registered with null.
                updateRegistration(0, groupId);
                if (groupId != null) {
                    groupIdGet = groupId.get();
                }
                // A null id leaves the flag false and hides the icon even if the selected id is
                // also null. Example: id "a" with selected "a" shows it, and "a" with "b" hides
                // it.
                if (groupIdGet != null) {
                    groupIdEqualsSharedText = groupIdGet.equals(sharedTextGet);
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (group != null) {
                    groupTitle = group.title;
                }
                updateRegistration(2, groupTitle);


                if (groupTitle != null) {
                    groupTitleGet = groupTitle.get();
                }
                viewModelTitleGet = groupTitleGet;

            }
        }
        // Example: a title change alone sets 0x4; 0x4 & 0x1c rewrites the title, while 0x4 & 0x1b
        // is zero, so the icon and the id registrations are left alone.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            ViewBindings.setVisible(this.iconView, groupIdEqualsSharedText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in both masks, so the first pass registers all three fields and writes
            // both views.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

}

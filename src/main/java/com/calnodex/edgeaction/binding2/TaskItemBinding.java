/*
 * Declares the abstract binding base for an item bound to a calendar view holder; subclasses
 * implement setModel to fill the protected model field.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter.holder.CalendarViewHolder;

public abstract class TaskItemBinding extends ViewDataBinding {
    protected CalendarViewHolder model;

    protected TaskItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setModel(CalendarViewHolder model);
}

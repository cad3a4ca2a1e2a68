/*
 * Declares an abstract binding that holds a TaskListViewHolder in the protected group field, with
 * setGroup left for a concrete subclass to implement.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter.holder.TaskListViewHolder;

public abstract class GroupBinding extends ViewDataBinding {
    protected TaskListViewHolder group;

    protected GroupBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setGroup(TaskListViewHolder Group);
}

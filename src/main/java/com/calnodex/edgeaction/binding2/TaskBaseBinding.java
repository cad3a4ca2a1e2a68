/*
 * Abstract ViewDataBinding base whose only binding variable is a TaskViewHolder, kept in viewModel
 * and supplied through the subclass's setViewModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.adapter.holder.TaskViewHolder;

public abstract class TaskBaseBinding extends ViewDataBinding {
    protected TaskViewHolder viewModel;

    public abstract void setViewModel(TaskViewHolder taskViewHolder);

    protected TaskBaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}

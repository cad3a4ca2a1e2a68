/*
 * Declares an abstract binding that holds a GoogleTasksManager in the protected item field;
 * TaskLayoutBinding calls setItem, which a subclass implements.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.y.task.GoogleTasksManager;

public abstract class TaskNetworkBinding extends ViewDataBinding {
    protected GoogleTasksManager item;

    protected TaskNetworkBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(GoogleTasksManager Item);
}

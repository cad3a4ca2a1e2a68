/*
 * Declares the abstract data-binding base for a GoogleTasksManager item: subclasses implement
 * setItem and may keep the value in the protected mItem field.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.y.task.GoogleTasksManager;

public abstract class AbstractItemBinding extends ViewDataBinding {
    protected GoogleTasksManager mItem;
    protected AbstractItemBinding(Object bindingComponent, View root, int localFieldCount) {    super(bindingComponent, root, localFieldCount);}
    public abstract void setItem(GoogleTasksManager item);
}

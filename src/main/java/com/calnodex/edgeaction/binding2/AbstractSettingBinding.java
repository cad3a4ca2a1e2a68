/*
 * Defines an abstract data-binding base that takes a GoogleTasksManager through setItem; it
 * declares no field, so subclasses keep the value themselves.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.y.task.GoogleTasksManager;

public abstract class AbstractSettingBinding extends ViewDataBinding {
    protected AbstractSettingBinding(Object bindingComponent, View root, int localFieldCount) {    super(bindingComponent, root, localFieldCount);}
    public abstract void setItem(GoogleTasksManager item);
}

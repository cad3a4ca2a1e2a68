/*
 * Abstract binding base declaring a GoogleTasksManager variable and its abstract setter
 * setTaskManager; the constructor only forwards its arguments to ViewDataBinding.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.y.task.GoogleTasksManager;

public abstract class CardBinding2 extends ViewDataBinding {
    protected GoogleTasksManager item;


    protected CardBinding2(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setTaskManager(GoogleTasksManager googleTasksManager);
}

/*
 * Abstract ViewDataBinding base with one GoogleTasksManager variable, stored in the protected
 * model field; each subclass supplies setModel to accept it.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.y.task.GoogleTasksManager;

public abstract class ModelBaseBinding extends ViewDataBinding {
    protected GoogleTasksManager model;

    public abstract void setModel(GoogleTasksManager googleTasksManager);

    protected ModelBaseBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}

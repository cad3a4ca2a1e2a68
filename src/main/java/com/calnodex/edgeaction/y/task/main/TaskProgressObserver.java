/*
 * Forwards each progress value from the manager to its GoogleTasksPage. It implements Observer
 * without a type argument, so each value is cast to Integer, and any other type would throw
 * ClassCastException.
 */
package com.calnodex.edgeaction.y.task.main;

import androidx.lifecycle.Observer;

public final class TaskProgressObserver implements Observer {

    private final GoogleTasksPage owner;

    public TaskProgressObserver(GoogleTasksPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object progress) {
        GoogleTasksPage.dispatchProgress(owner, ((Integer) progress).intValue());
    }
}

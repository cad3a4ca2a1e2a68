/*
 * Abstract binding base for a task list layout bound to a GoogleTasksManager, held in mListModel
 * for the subclass's rebinding and set through setListModel.
 */
package com.calnodex.edgeaction.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calnodex.edgeaction.y.task.GoogleTasksManager;

public abstract class SpotifyListBinding extends ViewDataBinding {

    protected GoogleTasksManager mListModel;

    protected SpotifyListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setListModel(GoogleTasksManager listModel);
}

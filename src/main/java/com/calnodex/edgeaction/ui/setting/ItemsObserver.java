/*
 * Passes each list emitted by an observed LiveData to the static EdgeListFragment.updateEdgeList,
 * along with the fragment supplied at construction.
 */
package com.calnodex.edgeaction.ui.setting;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ItemsObserver implements Observer {

    private final EdgeListFragment fragment;

    public ItemsObserver(EdgeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p1) {
        EdgeListFragment.updateEdgeList(fragment, (List) p1);
    }

}

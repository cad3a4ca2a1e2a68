/*
 * Relays the one-column setting to EdgePeopleMain.updateLayoutManager: true switches its list to a
 * linear layout, false to a two-column grid.
 */
package com.calnodex.edgeaction.view.edge_people.main;

import androidx.lifecycle.Observer;

public final class GridModeObserver implements Observer {
    private final EdgePeopleMain owner;

    public GridModeObserver(EdgePeopleMain edgePeopleMain) {
        this.owner = edgePeopleMain;
    }

    @Override
    public final void onChanged(Object obj) {
        EdgePeopleMain.updateLayoutManager(this.owner, (Boolean) obj);
    }
}

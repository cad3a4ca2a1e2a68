/*
 * Presenter contract whose loadItems fills the attached RecordMainView.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder.main;

import com.calnodex.edgeaction.base.Presenter;

public interface RecordMainPresenter<V extends RecordMainView> extends Presenter<V> {
    void loadItems();
}

/*
 * Adds loadSoftKeys to the generic presenter contract for SoftKeyView views.
 */
package com.calnodex.edgeaction.view.edge_softkey.main;

import com.calnodex.edgeaction.base.Presenter;

public interface SoftKeyPresenter<V extends SoftKeyView> extends Presenter<V> {
    void loadSoftKeys();
}

/*
 * Reads the soft keys from the SoftkeyManager singleton and hands them straight to the attached
 * view. loadSoftKeys therefore needs attachView to have run first, as initPresenter ensures.
 */
package com.calnodex.edgeaction.view.edge_softkey.main;

import com.calnodex.edgeaction.data.SoftkeyManager;
import com.calnodex.edgeaction.base.BasePresenter;

public class SoftKeyPresenterImpl <V extends SoftKeyView> extends BasePresenter<V> implements SoftKeyPresenter<V> {

    private SoftkeyManager repository;

    public SoftKeyPresenterImpl() {
        this.repository = SoftkeyManager.getInstance();
    }

    @Override
    public void loadSoftKeys() {
        getView().showSoftKeys(repository.getSoftkeys());
    }
}

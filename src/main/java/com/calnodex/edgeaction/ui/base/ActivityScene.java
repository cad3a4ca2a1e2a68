/*
 * Splits the base activity's initLayout hook into two ordered steps for subclasses and gives
 * releaseResources an empty body. A scene then supplies only its layout and listener setup.
 */
package com.calnodex.edgeaction.ui.base;

import com.calnodex.edgeaction.base.BaseActivity;

/**
 * Base of the scenes that set up their layout and then their listeners; both steps run when the
 * activity is created, before the scene sets its content.
 */
public abstract class ActivityScene extends BaseActivity {

    @Override
    protected void initLayout() {
        // The layout runs first, so the views that the listener step looks up already exist.
        onSetupLayout();
        onSetupListeners();
    }

    @Override
    protected void releaseResources() {
    }

    protected abstract void onSetupLayout();

    protected abstract void onSetupListeners();
}

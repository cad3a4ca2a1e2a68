/*
 * Forwards each value from an observed LiveData to MainScene.onProductsChanged, casting it to
 * Integer. MainScene attaches it to the selected-tab LiveData.
 */
package com.calnodex.edgeaction.ui.setting;

import androidx.lifecycle.Observer;

public final class IntObserver implements Observer {

    private final MainScene mainScene;

    public IntObserver(MainScene mainScene) {
        this.mainScene = mainScene;
    }

    @Override
    public final void onChanged(Object p1) {
        mainScene.onProductsChanged((Integer) p1);
    }

}

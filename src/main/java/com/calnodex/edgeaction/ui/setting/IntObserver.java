package com.calnodex.edgeaction.ui.setting;

import androidx.lifecycle.s;

/**
 * Passes product state changes to MainScene, which asks for products again when billing is
 * available.
 */
public final class IntObserver implements s {

    private final MainScene mainScene;

    public IntObserver(MainScene mainScene) {
        this.mainScene = mainScene;
    }

    @Override
    public final void c(Object p1) {
        mainScene.onProductsChanged((Integer) p1);
    }

}

/*
 * Click listener that forwards every click, with the clicked view, to
 * PermissionScene.onPermissionClick for the scene given at construction.
 */
package com.calnodex.edgeaction.ui.tutorial;

import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {

    private final PermissionScene permissionScene;

    public PermissionClickListener(PermissionScene permissionScene) {
        this.permissionScene = permissionScene;
    }

    @Override
    public final void onClick(View v) {
        PermissionScene.onPermissionClick(permissionScene, v);
    }
}

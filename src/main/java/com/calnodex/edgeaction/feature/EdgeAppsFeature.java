/*
 * Supplies an app folder panel whose edge id comes from the caller instead of being fixed. The
 * same id is passed to AppFolderView for the main area and, on a settings tap, to EdgeSettingScene
 * under EDGE_ID_KEY, so each instance opens settings for the id it was built with; SubAppView
 * fills the sub area.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_apps.folder.AppFolderView;
import com.calnodex.edgeaction.view.edge_apps.sub.SubAppView;

public class EdgeAppsFeature extends EdgeFeature {
    /**
     * Set once in the constructor and read by both createMainPresenter and openSettings, keeping
     * the two in step.
     */
    private int edgeId;
    public EdgeAppsFeature(int edgeId, Context context) {
        super(context);
        this.edgeId = edgeId;
    }

    @Override protected boolean hasSettings() {
        return true;
    }

    @Override public PermissionPage createMainPresenter() {
        return new AppFolderView(edgeId, getContext());
    }

    @Override public AdPage createSubPresenter() {
        return new SubAppView(getContext());
    }

    @Override public void openSettings() {
        Intent intent = new Intent(context, EdgeSettingScene.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EDGE_ID_KEY", edgeId);
        AppUtils.startActivityWithSlideAnimation(context, intent);
    }
}

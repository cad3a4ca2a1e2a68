/*
 * Supplies GoogleTasksPage for the main area and TaskSubPage for the sub area; EdgeFeature builds
 * each once per instance, the main page first so the sub page can be linked to it. The settings
 * button is shown, and a tap, after passing through the command sender, opens EdgeSettingScene
 * with edge id 24.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.y.task.main.GoogleTasksPage;
import com.calnodex.edgeaction.y.task.sub.TaskSubPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;

public class Edge24Feature extends EdgeFeature {
    public Edge24Feature(Context context) {
        super(context);
    }

    @Override protected boolean hasSettings() {
        return true;
    }

    @Override public PermissionPage createMainPresenter() {
        return new GoogleTasksPage(getContext());
    }

    @Override public AdPage createSubPresenter() {
        return new TaskSubPage(getContext());
    }

    @Override public void openSettings() {
        Intent intent = new Intent(context, EdgeSettingScene.class);
        // Lets the activity start even when the held Context is not an Activity, which Android
        // otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EDGE_ID_KEY", 24);
        AppUtils.startActivityWithSlideAnimation(context, intent);
    }
}

/*
 * Supplies EdgeToolMain and ToolSubPage as the main and sub presenters, built once per instance
 * when EdgeFeature first creates the container. The settings button is visible, and a tap routed
 * through the command sender opens EdgeSettingScene with edge id 3.
 */
package com.calnodex.edgeaction.feature;

import android.content.Context;
import android.content.Intent;

import com.calnodex.edgeaction.feature.base.AdPage;
import com.calnodex.edgeaction.feature.base.PermissionPage;
import com.calnodex.edgeaction.y.tool.ToolSubPage;
import com.calnodex.edgeaction.ui.setting.EdgeSettingScene;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.view.edge_tool.main.EdgeToolMain;

public class EdgeToolFeature extends EdgeFeature {
    public EdgeToolFeature(Context context) {
        super(context);
    }

    @Override protected boolean hasSettings() {
        return true;
    }

    @Override public PermissionPage createMainPresenter() {
        // Passes 3, the same value that openSettings sends under EDGE_ID_KEY.
        return new EdgeToolMain(getContext(), 3);
    }

    @Override public AdPage createSubPresenter() {
        return new ToolSubPage(getContext());
    }

    @Override public void openSettings() {
        Intent intent = new Intent(context, EdgeSettingScene.class);
        // Android rejects launching an activity from a non-Activity Context without this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EDGE_ID_KEY", 3);
        AppUtils.startActivityWithSlideAnimation(context, intent);
    }
}

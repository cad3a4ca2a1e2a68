/*
 * Builds the soft-key action for a key type, pairing each of types 0 to 7 with its own action
 * class, icon, label and background color, all looked up through AppUtils when the call runs. Type
 * -1 gives an action with no icon, no label and color 0, and any other type returns null. Each
 * call creates new objects, and nothing is cached.
 */
package com.calnodex.edgeaction.factory;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.actions.AccessibilityServiceAction;
import com.calnodex.edgeaction.actions.AccessibilityServiceSecondaryAction;
import com.calnodex.edgeaction.actions.DisableEdgeSettingAction;
import com.calnodex.edgeaction.actions.EdgeAction;
import com.calnodex.edgeaction.actions.EnableEdgeSettingAction;
import com.calnodex.edgeaction.model.actions.HomeAction;
import com.calnodex.edgeaction.actions.NoOpAction;
import com.calnodex.edgeaction.actions.RecentAppsAction;
import com.calnodex.edgeaction.actions.ScreenCaptureAction;
import com.calnodex.edgeaction.actions.ScreenRecordAction;
import com.calnodex.edgeaction.util.AppUtils;

public class SoftkeyFactory {

    public static EdgeAction createSoftkey(int type) {
        // Left null when no case matches, for example type 8 or -2, and the method then returns it
        // as is.
        EdgeAction action = null;
        switch (type) {
            case 0:
                // Arguments go in the order type, icon, label, background color. ToolFactory's
                // tools take label, icon, type instead, so copying a case between the two needs
                // the arguments reordered.
                action = new HomeAction(type,
                        AppUtils.getDrawable2(R.drawable.icon_softkey_home),
                        AppUtils.getString(R.string.softkey_home),
                        AppUtils.getColor2(R.color.softkey_background_1));
                break;
            case 1:
                action = new AccessibilityServiceAction(type,
                        AppUtils.getDrawable2(R.drawable.icon_softkey_back),
                        AppUtils.getString(R.string.softkey_back),
                        AppUtils.getColor2(R.color.softkey_background_2));
                break;
            case 2:
                action = new RecentAppsAction(type,
                        AppUtils.getDrawable2(R.drawable.icon_softkey_recentapp),
                        AppUtils.getString(R.string.softkey_recentapp),
                        AppUtils.getColor2(R.color.softkey_background_3));
                break;
            case 3:
                action = new ScreenRecordAction(type,
                        AppUtils.getDrawable2(R.drawable.icon_softkey_screenrecorder),
                        AppUtils.getString(R.string.softkey_screenshot),
                        AppUtils.getColor2(R.color.softkey_background_4));
                break;
            case 4:
                action = new AccessibilityServiceSecondaryAction(type,
                        AppUtils.getDrawable2(R.drawable.icon_softkey_power),
                        AppUtils.getString(R.string.softkey_power),
                        AppUtils.getColor2(R.color.softkey_background_5));
                break;
            case 5:
                // Background colors repeat across keys: background 1 serves types 0 and 6,
                // background 3 serves types 2 and 5, and background 5 serves types 4 and 7.
                // Changing one of those color resources therefore recolors two keys.
                action = new ScreenCaptureAction(type,
                        AppUtils.getDrawable2(R.drawable.icon_softkey_screenshot),
                        AppUtils.getString(R.string.softkey_capture),
                        AppUtils.getColor2(R.color.softkey_background_3));
                break;
            case 6:
                action = new DisableEdgeSettingAction(type,
                        AppUtils.getDrawable2(R.drawable.smart_rect),
                        AppUtils.getString(R.string.softkey_srect),
                        AppUtils.getColor2(R.color.softkey_background_1));
                break;
            case 7:
                action = new EnableEdgeSettingAction(type,
                        AppUtils.getDrawable2(R.drawable.smart_oval),
                        AppUtils.getString(R.string.softkey_soval),
                        AppUtils.getColor2(R.color.softkey_background_5));
                break;
            case -1:
                // The placeholder key gets a null drawable and label and a zero color, which is
                // fully transparent when read as an Android ARGB color int.
                action = new NoOpAction(type, null, null, 0);
                break;
        }
        return action;
    }
}

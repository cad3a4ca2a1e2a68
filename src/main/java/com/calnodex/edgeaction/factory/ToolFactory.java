/*
 * Builds the quick-setting tool for a tool type, handing each tool class its label, icon and type.
 * Labels and icons are looked up through AppUtils on every call, so each call returns a new tool.
 * Types -1 and 0 to 12, except 1, are covered, while type 1 and any value outside that range
 * return null.
 */
package com.calnodex.edgeaction.factory;

import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.quicktool.AirplaneModeTool;
import com.calnodex.edgeaction.quicktool.BluetoothTool;
import com.calnodex.edgeaction.quicktool.BrightnessTool;
import com.calnodex.edgeaction.quicktool.DataUsageTool;
import com.calnodex.edgeaction.quicktool.FlashlightTool;
import com.calnodex.edgeaction.quicktool.LocationTool;
import com.calnodex.edgeaction.quicktool.MediaVolumeDownTool;
import com.calnodex.edgeaction.model.quicktool.MediaVolumeUpTool;
import com.calnodex.edgeaction.quicktool.PlaceholderTool;
import com.calnodex.edgeaction.quicktool.QuickTool;
import com.calnodex.edgeaction.quicktool.RingVolumeDownTool;
import com.calnodex.edgeaction.quicktool.RingVolumeUpTool;
import com.calnodex.edgeaction.quicktool.RotationTool;
import com.calnodex.edgeaction.model.quicktool.WifiTool;
import com.calnodex.edgeaction.util.AppUtils;

public class ToolFactory {

    public static QuickTool createTool(int type) {
        // Stays null for unlisted types such as 1 or 13, and the method returns it unchanged.
        QuickTool tool = null;
        switch (type) {
            case -1:
                // The placeholder has no label and no icon. Arguments here go label, icon, type,
                // the reverse of SoftkeyFactory's type-first order.
                tool = new PlaceholderTool(null, null, type);
                break;
            // Cases are not in numeric order (0, 2, 5, 9, 3, 6, 10, 4, 7, 8, 11, 12). The switch
            // matches by value, so order only affects reading, and a new type must not reuse a
            // listed value.
            case 0:
                tool = new WifiTool(AppUtils.getString(R.string.tool_wifi),
                        AppUtils.getDrawable2(R.drawable.icon_tool_wifi),
                        type);
                break;
            case 2:
                tool = new BluetoothTool(AppUtils.getString(R.string.tool_bluetooth),
                        AppUtils.getDrawable2(R.drawable.icon_tool_bluetooth),
                        type);
                break;
            case 5:
                tool = new AirplaneModeTool(AppUtils.getString(R.string.tool_airplane),
                        AppUtils.getDrawable2(R.drawable.icon_tool_airplane),
                        type);
                break;
            case 9:
                tool = new DataUsageTool(AppUtils.getString(R.string.tool_data),
                        AppUtils.getDrawable2(R.drawable.icon_tool_data),
                        type);
                break;
            case 3:
                tool = new RotationTool(AppUtils.getString(R.string.tool_rotation),
                        AppUtils.getDrawable2(R.drawable.icon_tool_rotation),
                        type);
                break;
            case 6:
                tool = new LocationTool(AppUtils.getString(R.string.tool_location),
                        AppUtils.getDrawable2(R.drawable.icon_tool_location),
                        type);
                break;
            case 10:
                // The brightness tool is always constructed with the auto-brightness icon.
                tool = new BrightnessTool(AppUtils.getString(R.string.tool_brightness),
                        AppUtils.getDrawable2(R.drawable.icon_tool_brightness_auto),
                        type);
                break;
            case 4:
                tool = new FlashlightTool(AppUtils.getString(R.string.tool_flashlight),
                        AppUtils.getDrawable2(R.drawable.icon_tool_flashlight),
                        type);
                break;
            case 7:
                // Media volume up and down (7, 8) use the same two icons as ring volume up and
                // down (11, 12). Each pair therefore differs only in its label and class.
                tool = new MediaVolumeUpTool(AppUtils.getString(R.string.tool_volume_up),
                        AppUtils.getDrawable2(R.drawable.icon_tool_volume_up),
                        type);
                break;
            case 8:
                tool = new MediaVolumeDownTool(AppUtils.getString(R.string.tool_volume_down),
                        AppUtils.getDrawable2(R.drawable.icon_tool_volume_down),
                        type);
                break;
            case 11:
                // Type 11 builds the ring volume down tool with the ringtone-down label and the
                // volume-down icon, and type 12 builds the up tool with the ringtone-up label
                // and the volume-up icon.
                tool = new RingVolumeDownTool(AppUtils.getString(R.string.tool_ringtone_down),
                        AppUtils.getDrawable2(R.drawable.icon_tool_volume_down),
                        type);
                break;
            case 12:
                tool = new RingVolumeUpTool(AppUtils.getString(R.string.tool_ringtone_up),
                        AppUtils.getDrawable2(R.drawable.icon_tool_volume_up),
                        type);
                break;
        }
        return tool;
    }
}

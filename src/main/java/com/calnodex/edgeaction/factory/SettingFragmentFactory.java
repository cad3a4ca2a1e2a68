/*
 * Chooses the settings screen for an edge type. Types 1, 10, 2 and 11 get fragments from static
 * newInstance calls that take the type, while the rest are built with no arguments. Any other type
 * falls back to the apps settings fragment with the unmatched type passed in.
 */
package com.calnodex.edgeaction.factory;

import com.calnodex.edgeaction.alarm.setting.AlarmSettingFragment;
import com.calnodex.edgeaction.appedge.AppSettingFragment;
import com.calnodex.edgeaction.calendarsetting.GCalendarSettingFragment;
import com.calnodex.edgeaction.compasssetting.CompassSettingFragment;
import com.calnodex.edgeaction.filesetting.FileSettingFragment;
import com.calnodex.edgeaction.peoplesetting.PeopleSettingFragment;
import com.calnodex.edgeaction.ui.setting.screen.ScreenRecorderFragment;
import com.calnodex.edgeaction.ui.setting.task.TaskSettingFragment;
import com.calnodex.edgeaction.ui.setting.voice.VoiceSettingFragment;
import com.calnodex.edgeaction.ui.edge_setting_browser.BrowserSettingFragment;
import com.calnodex.edgeaction.ui.edge_setting_shortcut.ShortcutSettingFragment;
import com.calnodex.edgeaction.ui.edge_setting_tool.ToolSettingFragment;
import com.calnodex.edgeaction.ui.edge_setting_weather.WeatherSettingsContainerFragment;
import com.calnodex.edgeaction.ui.setting.EdgeSettingFragment;

public class SettingFragmentFactory {

    public static EdgeSettingFragment createSettingFragment(int type) {
        switch (type) {
            case 1:
            case 10:
                // Types 1 and 10 build the same class, and 2 and 11 build another, each with the
                // value it came from forwarded.
                return AppSettingFragment.newInstance(type);
            case 2:
            case 11:
                return PeopleSettingFragment.newInstance(type);
            case 5:
                return new GCalendarSettingFragment();
            case 9:
                return new FileSettingFragment();
            case 3:
                return new ToolSettingFragment();
            case 4:
            // Types 4 and 6 open the same fragment class, built with no arguments, so the fragment
            // is given nothing that says which of the two opened it.
            case 6:
                return new ScreenRecorderFragment();
            case 24:
                return new TaskSettingFragment();
            case 12:
                return new WeatherSettingsContainerFragment();
            case 18:
                return new ShortcutSettingFragment();
            case 20:
                return new BrowserSettingFragment();
            case 21:
                return new VoiceSettingFragment();
            case 22:
                return new CompassSettingFragment();
            case 26:
                return new AlarmSettingFragment();
            default:
                // No branch returns null directly. An unknown type such as 7 or 16 gets the apps
                // fragment built with that unknown value.
                return AppSettingFragment.newInstance(type);
        }
    }
}

/*
 * Maps an edge type number to the feature object for that edge, giving every feature the
 * application context held in a static field. The apps and people features are each shared by two
 * types and also receive the type. Many case values match SettingFragmentFactory's, so a type
 * added here may need a case there too, where an unmatched value gets the apps settings fragment.
 */
package com.calnodex.edgeaction.factory;

import android.content.Context;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.feature.Edge12Feature;
import com.calnodex.edgeaction.feature.Edge24Feature;
import com.calnodex.edgeaction.feature.Edge26Feature;
import com.calnodex.edgeaction.feature.EdgeAppsFeature;
import com.calnodex.edgeaction.feature.EdgeBrowserFeature;
import com.calnodex.edgeaction.feature.EdgeCalculatorFeature;
import com.calnodex.edgeaction.feature.EdgeCalendarFeature;
import com.calnodex.edgeaction.feature.EdgeCompassFeature;
import com.calnodex.edgeaction.feature.EdgeFeature;
import com.calnodex.edgeaction.feature.EdgeFileFeature;
import com.calnodex.edgeaction.feature.EdgeMusicFeature;
import com.calnodex.edgeaction.feature.EdgePeopleFeature;
import com.calnodex.edgeaction.feature.CalnoDexRecorderFeature;
import com.calnodex.edgeaction.feature.EdgeShortcutFeature;
import com.calnodex.edgeaction.feature.EdgeSoftKeyFeature;
import com.calnodex.edgeaction.feature.EdgeSpotifyFeature;
import com.calnodex.edgeaction.feature.EdgeToolFeature;
import com.calnodex.edgeaction.feature.EdgeVoiceFeature;
import com.calnodex.edgeaction.feature.EdgeWorldClockFeature;

public class WidgetFactory {

    /**
     * Read once when the class is first initialized and never reassigned. If App.getContext()
     * returns null at that moment, every feature built afterwards receives null.
     */
    private static Context context = App.getContext();

    /***
     * Creates the edge feature for the given type; the apps and people features also receive the type.
     * @param type
     * @return the feature, or null for an unknown type
     */
    public static EdgeFeature createWidget(int type) {
        switch (type) {
            case 1:
            case 10:
                return new EdgeAppsFeature(type, context);
            case 2:
            case 11:
                return new EdgePeopleFeature(type, context);
            case 3:
                return new EdgeToolFeature(context);
            case 4:
                return new EdgeSoftKeyFeature(context);
            case 5:
                return new EdgeCalendarFeature(context);
            // Type 6 builds the recorder feature and type 4 the soft-key feature, yet in
            // SettingFragmentFactory both 4 and 6 open the same fragment.
            case 6:
                return new CalnoDexRecorderFeature(context);
            case 7:
                return new EdgeMusicFeature(context);
            case 9:
                return new EdgeFileFeature(context);
            case 12:
                return new Edge12Feature(context);
            case 22:
                return new EdgeCompassFeature(context);
            case 24:
                return new Edge24Feature(context);
            case 19:
                return new EdgeWorldClockFeature(context);
            case 16:
                return new EdgeCalculatorFeature(context);
            case 18:
                return new EdgeShortcutFeature(context);
            case 23:
                return new EdgeSpotifyFeature(context);
            case 20:
                return new EdgeBrowserFeature(context);
            case 21:
                return new EdgeVoiceFeature(context);
            case 26:
                return new Edge26Feature(context);
            default:
                // Unknown types, among them 8, 13 to 15, 17 and 25, return null, so callers must
                // check the result.
                return null;
        }
    }
}

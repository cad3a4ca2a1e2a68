/*
 * Reads and writes a single int colour key in App's PrefsStore; the Context is used only to
 * resolve the default colour.
 */
package com.calnodex.edgeaction.ui.lighting;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;

/**
 * The edge lighting colour, kept in the app's preference store beside the other lighting keys.
 */
public class LightingPrefs {
    private static final String KEY_COLOR = "edge_lighting_color";

    public static int getColor(Context context) {
        // Returns the app's colorAccent until setColor has stored a colour.
        return App.getInstance().getPrefsStore().getInt(KEY_COLOR, ContextCompat.getColor(context, R.color.colorAccent));
    }

    public static void setColor(Context context, int color) {
        App.getInstance().getPrefsStore().setInt(KEY_COLOR, color);
    }
}

/*
 * Reads integers stored as strings in notification extras, from either a Bundle or a push data
 * map. When the key or its value is absent, the given default is returned.
 */
package com.calnodex.edgeaction.firebase.notification;

import android.os.Bundle;

import java.util.Map;

public final class NotificationExtras {
    public static int getInt (Bundle extras, String key, int defaultValue) {
        if(extras != null && extras.containsKey(key)) {
            String val = extras.getString(key);
            // A present but non-numeric string such as "abc" makes Integer.parseInt throw
            // NumberFormatException instead of returning the default.
            if(val != null) return Integer.parseInt(val);
        }
        return defaultValue;
    }

    public static int getInt (Map<String, String> extras, String key, int defaultValue) {
        // An empty map returns the default without any lookup.
        if(extras.size() > 0 && extras.containsKey(key)) {
            String val = extras.get(key);
            if(val != null) return Integer.parseInt(val);
        }

        return defaultValue;
    }
}

/*
 * Null-safe readers of Intent extras that return the given default when the intent is null or
 * lacks the key.
 */
package com.calnodex.edgeaction.util;

import android.content.Intent;

public final class IntentExtras {
    public static long getLongExtra(Intent intent, String name, long defaultValue) {
        return intent == null || !intent.hasExtra(name) ? defaultValue : intent.getLongExtra(name, defaultValue);
    }

    public static Object getParcelableExtra(Intent intent, String name, Object defaultValue) {
        // When the key exists but holds null, null is returned rather than defaultValue.
        return intent == null || !intent.hasExtra(name) ? defaultValue : intent.getParcelableExtra(name);
    }

    public static String getStringExtra(Intent intent, String name, String defaultValue) {
        return intent == null || !intent.hasExtra(name) ? defaultValue : intent.getStringExtra(name);
    }
}

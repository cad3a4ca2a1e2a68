/*
 * Holds a shortcut's id, label, intent URI and icon drawable, all set in the constructor and only
 * read afterward. Unlike ShortcutData, it keeps the icon as a Drawable and never parses the URI.
 */
package com.calnodex.edgeaction.shortcuts;

import android.graphics.drawable.Drawable;

public class ShortcutItem {
    private String id;
    private String label;
    private String intentUri;
    private Drawable icon;

    public ShortcutItem(String id, String label, String intentUri, Drawable icon) {
        this.id = id;
        this.label = label;
        this.intentUri = intentUri;
        this.icon = icon;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getId() {
        return id;
    }
}

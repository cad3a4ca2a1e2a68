/*
 * Read-only pair of an icon drawable and a title; the class itself never assigns either field.
 */
package com.calnodex.edgeaction.links;

import android.graphics.drawable.Drawable;

public class LinkIcon {
    private Drawable icon;
    private String title;

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}

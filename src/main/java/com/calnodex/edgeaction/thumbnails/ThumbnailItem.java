/*
 * Read-only pair of a title and an icon drawable; the class itself never assigns either field.
 */
package com.calnodex.edgeaction.thumbnails;

import android.graphics.drawable.Drawable;

public class ThumbnailItem {
    private String title;
    private Drawable icon;

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}

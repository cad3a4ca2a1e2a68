/*
 * Abstract base for edge actions that holds an id, icon, title and title resource, all set once in
 * the constructor, and leaves execute to each subclass.
 */
package com.calnodex.edgeaction.actions;

import android.graphics.drawable.Drawable;

public abstract class EdgeAction {
    private int id;
    private int titleRes;
    private String title;
    private Drawable icon;

    public EdgeAction(int id, Drawable icon, String title, int titleRes) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.titleRes = titleRes;
    }

    public int getBackgroundColor() {
        return titleRes;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True when either the icon or the title is null; id and titleRes are not checked.
     */
    public boolean isIncomplete() {
        return (icon == null) || (title == null);
    }

    public abstract void execute();
}

/*
 * Holds one row's type, icon and title, set only by the constructor and read back through getters;
 * the title is an int identifier, not text.
 */
package com.calnodex.edgeaction.model.reminder;

/**
 * A row of the screen-recorder panel: its type (1 capture, 2 record), icon and title.
 */
public class ReminderItem {
    private int type;
    private int iconRes;
    private int title;
    private long time;

    public ReminderItem(int type, int iconRes, int title) {
        this.type = type;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }
}

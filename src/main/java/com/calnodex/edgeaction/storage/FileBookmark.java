/*
 * A plain value holder: the constructor stores all four values and only getters follow, so a
 * bookmark never changes after construction. The path is kept as given, with no check that the
 * folder exists.
 */
package com.calnodex.edgeaction.storage;

/**
 * A shortcut of the files panel to a storage folder: its id, icon, title and path.
 */
public class FileBookmark {

    private int id;
    private int iconRes;
    private String title;
    private String path;

    public FileBookmark(int id, int iconRes, String title, String path) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}

/*
 * A plain value holder: the constructor stores the id, icon resource and label, the getters return
 * them, and no shown method changes them afterwards.
 */
package com.calnodex.edgeaction.storage;

/**
 * An action on the files panel's selection: its id, icon and label.
 */
public class FileAction {

    private int id;
    private int iconRes;
    private String label;

    public FileAction(int id, int iconRes, String label) {
        this.id = id;
        this.iconRes = iconRes;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getLabel() {
        return label;
    }
}

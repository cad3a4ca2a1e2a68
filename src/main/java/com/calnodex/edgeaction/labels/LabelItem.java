/*
 * Holds one label text, set once in the constructor and only read afterward.
 */
package com.calnodex.edgeaction.labels;

public class LabelItem {
    private String text;

    public LabelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

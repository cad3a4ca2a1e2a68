/*
 * Holds one tag name, set once in the constructor and only read afterward.
 */
package com.calnodex.edgeaction.tags;

public class TagItem {

    private String name;

    public TagItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}

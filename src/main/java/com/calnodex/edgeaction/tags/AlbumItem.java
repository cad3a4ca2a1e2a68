/*
 * A plain value holder for one album: the constructor stores the values as given and only getters
 * follow, so nothing changes after construction. The thumbnail is kept as a path string and is not
 * loaded here.
 */
package com.calnodex.edgeaction.tags;

/**
 * A photo album: its id, name, the path of its thumbnail and how many photos it holds.
 */
public class AlbumItem {

    private String id;
    private String name;
    private String thumbPath;
    private int count;

    public AlbumItem(String id, String name, String thumbPath, int count) {
        this.id = id;
        this.name = name;
        this.thumbPath = thumbPath;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public int getCount() {
        return count;
    }
}

/*
 * Holds three read-only tallies, total, unread and pending, with getters only; the class itself
 * never assigns them.
 */
package com.calnodex.edgeaction.dimensions;

public class Counts {
    private int total;
    private int unread;
    private int pending;

    public int getPending() {
        return pending;
    }

    public int getUnread() {
        return unread;
    }

    public int getTotal() {
        return total;
    }
}

/*
 * Contract with a single no-argument hook for a menu event.
 */
package com.calnodex.edgeaction.listener;

public interface MenuListener {
    void onMenu();
}

/*
 * Contract with two no-argument hooks, one for start and one for stop.
 */
package com.calnodex.edgeaction.listener;

public interface ActionListener {
    void onStart();
    void onStop();
}

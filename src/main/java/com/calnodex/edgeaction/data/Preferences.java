package com.calnodex.edgeaction.data;

/**
 * Launch counters and the ad switch read by the launcher.
 */
public interface Preferences {

    void increaseOpenCount();

    int getOpenCount();

    boolean isAdEnabled();
}

/*
 * Declares one parameterless hook with no result and no checked exceptions.
 */
package com.calnodex.edgeaction.callback;

/**
 * Work handed to the command sender, run once the edge panel has been closed.
 */
public interface ActionCallback {
    void onAction();
}

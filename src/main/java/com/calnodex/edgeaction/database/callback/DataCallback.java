/*
 * Receivers cast the untyped result to what their operation returned.
 */
package com.calnodex.edgeaction.database.callback;

/**
 * Receives on the main thread what a DbAsyncTask's operation returned.
 */
public interface DataCallback {
    void onResult(Object result);
}

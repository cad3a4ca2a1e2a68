/*
 * Arguments and result are untyped Objects, so each operation and caller casts them.
 */
package com.calnodex.edgeaction.database.async;

/**
 * The database work a DbAsyncTask runs off the main thread, given the task's execute arguments.
 */
public interface BackgroundOperation {
    Object perform(Object... params);
}

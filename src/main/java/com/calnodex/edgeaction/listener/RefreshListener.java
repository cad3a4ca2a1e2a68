/*
 * Single hook that RefreshDispatcher calls on each registered non-null listener.
 */
package com.calnodex.edgeaction.listener;

public interface RefreshListener {
    void onRefresh();
}

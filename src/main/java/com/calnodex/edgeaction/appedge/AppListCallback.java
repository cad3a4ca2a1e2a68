/*
 * Hooks for refreshing the app and group lists or their layout.
 */
package com.calnodex.edgeaction.appedge;

public interface AppListCallback {
    void onAppsChanged();

    void onGroupsChanged();

    void onLayoutChanged();
}

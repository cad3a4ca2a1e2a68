/*
 * Adds loadTools to the generic presenter contract for ToolView views.
 */
package com.calnodex.edgeaction.view.edge_tool.main;

import com.calnodex.edgeaction.base.Presenter;

public interface ToolPresenter<V extends ToolView> extends Presenter<V> {
    void loadTools();
}

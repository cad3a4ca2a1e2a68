/*
 * Loads tools from the ToolManager singleton by calling getTools with false, and passes them
 * straight to the attached view's showTools.
 */
package com.calnodex.edgeaction.view.edge_tool.main;

import com.calnodex.edgeaction.data.ToolManager;
import com.calnodex.edgeaction.base.BasePresenter;

public class ToolPresenterImpl<V extends ToolView> extends BasePresenter<V> implements ToolPresenter<V> {

    private ToolManager repository;

    public ToolPresenterImpl() {
        this.repository = ToolManager.getInstance();
    }

    @Override
    public void loadTools() {
        getView().showTools(repository.getTools(false));
    }
}

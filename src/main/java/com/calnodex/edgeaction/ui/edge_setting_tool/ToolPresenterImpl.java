package com.calnodex.edgeaction.ui.edge_setting_tool;

import com.calnodex.edgeaction.base.BasePresenter;
import com.calnodex.edgeaction.data.ToolManager;

public class ToolPresenterImpl<V extends ToolView> extends BasePresenter<V> implements
    ToolPresenter<V> {

  private ToolManager toolManager;

  public ToolPresenterImpl() {
    super();
    toolManager = ToolManager.getInstance();
  }

  /**
   * Runs synchronously on the caller's thread and needs a view to be attached.
   */
  @Override public void loadSelectedTools() {
    ((ToolView) getView()).showSelectedTools(toolManager.getTools(true));
  }

  /**
   * Shows the default tool list, which ends the loading state in the view.
   */
  @Override public void loadAllTools() {
    ((ToolView) getView()).showAllTools(toolManager.defaultTools());
  }

}

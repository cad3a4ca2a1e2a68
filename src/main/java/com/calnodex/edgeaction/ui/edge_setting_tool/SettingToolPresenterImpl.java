/*
 * Fetches tool lists from the shared ToolManager and pushes them straight into the attached view,
 * with no threading or caching of its own.
 */
package com.calnodex.edgeaction.ui.edge_setting_tool;

import com.calnodex.edgeaction.base.BasePresenter;
import com.calnodex.edgeaction.data.ToolManager;

public class SettingToolPresenterImpl<V extends SettingToolView> extends BasePresenter<V> implements
    SettingToolPresenter<V> {

  /**
   * Set once in the constructor and read by both load methods.
   */
  private ToolManager toolManager;

  public SettingToolPresenterImpl() {
    super();
    toolManager = ToolManager.getInstance();
  }

  /**
   * Runs synchronously on the caller's thread and needs a view to be attached.
   */
  @Override public void loadSelectedTools() {
    ((SettingToolView) getView()).showSelectedTools(toolManager.getTools(true));
  }

  /**
   * Shows the default tool list, which ends the loading state in the view.
   */
  @Override public void loadAllTools() {
    ((SettingToolView) getView()).showAllTools(toolManager.defaultTools());
  }

}

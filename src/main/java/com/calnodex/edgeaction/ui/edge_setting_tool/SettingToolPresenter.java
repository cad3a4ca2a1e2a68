/*
 * Declares the two load calls; each hands its result to the attached view instead of returning it.
 */
package com.calnodex.edgeaction.ui.edge_setting_tool;

import com.calnodex.edgeaction.base.Presenter;

/**
 * Presenter that loads the selected tools and the full tool list for a ToolView.
 */
public interface SettingToolPresenter<V extends SettingToolView> extends Presenter<V> {
  void loadSelectedTools();
  void loadAllTools();
}

/*
 * Declares the two callbacks the presenter calls, each with an untyped list of tool items to show.
 */
package com.calnodex.edgeaction.ui.edge_setting_tool;

import com.calnodex.edgeaction.base.BaseView;

import java.util.List;

/**
 * View that receives the selected and available tool lists.
 */
public interface SettingToolView extends BaseView {
  void showSelectedTools(List<Object> items);
  void showAllTools(List<Object> items);
}

/*
 * Callback that the tool settings screen invokes after saving tool order.
 */
package com.calnodex.edgeaction.ui.edge_setting_tool;

public interface ToolChangeListener {
  void onToolChanged();
}

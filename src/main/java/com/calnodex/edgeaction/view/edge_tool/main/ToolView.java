/*
 * View contract that receives the list of tool items to display.
 */
package com.calnodex.edgeaction.view.edge_tool.main;

import com.calnodex.edgeaction.base.BaseView;

import java.util.List;

public interface ToolView extends BaseView {
    void showTools(List<Object> items);
}

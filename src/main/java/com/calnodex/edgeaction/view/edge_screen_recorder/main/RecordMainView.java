/*
 * View contract that receives the recorder page's items for display.
 */
package com.calnodex.edgeaction.view.edge_screen_recorder.main;

import com.calnodex.edgeaction.base.BaseView;

import java.util.List;

public interface RecordMainView extends BaseView {
    void showItems(List<Object> items);
}

/*
 * View contract that receives the list of soft-key items to display.
 */
package com.calnodex.edgeaction.view.edge_softkey.main;

import com.calnodex.edgeaction.base.BaseView;

import java.util.List;

public interface SoftKeyView extends BaseView {
    void showSoftKeys(List<Object> items);
}

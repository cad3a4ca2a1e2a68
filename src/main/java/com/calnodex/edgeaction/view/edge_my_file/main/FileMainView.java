/*
 * Callbacks a file-browser presenter uses to show a listing, record the current folder, or return
 * to the storage view.
 */
package com.calnodex.edgeaction.view.edge_my_file.main;

import com.calnodex.edgeaction.base.BaseView;

import java.util.List;

public interface FileMainView extends BaseView {


    void showFiles(List<Object> files);

    void setCurrentPath(String path);

    void showStorageView();
}

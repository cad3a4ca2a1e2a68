/*
 * Presenter contract for the file page: it loads a folder's listing by path for a FileMainView.
 */
package com.calnodex.edgeaction.view.edge_my_file.main;

import com.calnodex.edgeaction.base.Presenter;

public interface FileMainPresenter<V extends FileMainView> extends Presenter<V> {

    void loadFolder(String path);

}

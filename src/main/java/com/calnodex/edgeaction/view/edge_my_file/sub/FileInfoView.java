/*
 * Lets a view show a loading state, then a file with its size text.
 */
package com.calnodex.edgeaction.view.edge_my_file.sub;

import com.calnodex.edgeaction.storage.FileItem;

public interface FileInfoView {
    void showFileInfo(FileItem fileItem, String fileSize);

    void showLoading();
}

/*
 * Folder entry whose title and icon resources are fixed and the same for every instance.
 */
package com.calnodex.edgeaction.folders;

import com.calnodex.edgeaction.R;

public class FolderItem {
    public int getTitleRes() {
        return R.string.common_folder;
    }

    public int getIconRes() {
        return R.drawable.icon_other_folder;
    }
}

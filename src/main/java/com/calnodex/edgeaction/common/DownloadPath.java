/*
 * Holds the Downloads directory path on external storage, computed once when the class is loaded.
 */
package com.calnodex.edgeaction.common;

import android.os.Environment;

import java.io.File;

public final class DownloadPath {
    public static final String  downloadPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
}

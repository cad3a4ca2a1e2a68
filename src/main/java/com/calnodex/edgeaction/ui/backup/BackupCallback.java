/*
 * Callbacks through which the backup screen's background tasks report back: start and finish calls
 * for tracking pending work, plus one result method each for upload, download and file lookup.
 */
package com.calnodex.edgeaction.ui.backup;

import android.os.AsyncTask;

import com.google.api.services.drive.model.File;

import java.io.OutputStream;

public interface BackupCallback {
    void onTaskStarted(AsyncTask task);

    void onTaskFinished(AsyncTask task);

    void onBackupFinished(boolean success, File file);

    void onRestoreStreamOpened(boolean success, String fileName, OutputStream stream);

    void onFileInfoLoaded(boolean success, String fileName, File file);
}

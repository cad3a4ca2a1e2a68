/*
 * Lists a folder's entries on a background AsyncTask and reports them to the attached view.
 * loadFolder sends a null path straight to showStorageView; otherwise FileListTask reads the
 * hidden-files preference, builds one FileItem per child, and back on the main thread sets the
 * view's current path, only when listing succeeded, before calling showFiles, which treats null as
 * the storage panel.
 */
package com.calnodex.edgeaction.view.edge_my_file.main;

import android.os.AsyncTask;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.common.prefs.PrefsStore;
import com.calnodex.edgeaction.storage.FileItem;
import com.calnodex.edgeaction.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileMainPresenterImpl<V extends FileMainView> extends BasePresenter<V> implements FileMainPresenter<V> {

    private PrefsStore preferences;

    public FileMainPresenterImpl() {
        preferences = App.getInstance().getPrefsStore();
    }

    private void notifyFilesLoaded(List<Object> files) {
        getView().showFiles(files);
    }

    @Override
    public void loadFolder(String path) {

        if (path == null) {
            getView().showStorageView();
            return;
        }

        new FileListTask(path).execute();
    }

    private class FileListTask extends AsyncTask<Void, Void, List<Object>> {

        String path;

        FileListTask(String path) {
            this.path = path;
        }

        @Override
        protected List<Object> doInBackground(Void... voids) {
            // Read on each load, so a changed preference takes effect on the next listing; the
            // default true shows hidden files when it was never set.
            boolean showHiddenFiles = preferences.getBoolean("pref_file_show_hidden", true);
            List<Object> files = new ArrayList<>();
            File source = new File(path);
            File[] children = source.listFiles();
            // listFiles returns null when the path is not a readable directory; that null reaches
            // showFiles as the storage-panel signal.
            if (children == null) return null;
            for (File child : children) {
                boolean hiddenFile = child.isHidden();
                if (!showHiddenFiles && hiddenFile) continue;
                files.add(new FileItem(child.getAbsolutePath()));
            }
            return files;
        }

        @Override
        protected void onPostExecute(List<Object> objects) {
            // The view's current path moves only to folders that listed, so a failed load keeps
            // the previous folder.
            if (objects != null) {
                getView().setCurrentPath(path);
            }
            notifyFilesLoaded(objects);
        }
    }
}

/*
 * Builds the list of storage bookmarks. buildEntry maps a fixed id from 0 to 9 to a FileBookmark
 * with an icon, a title and a path. getShortcuts requests ids in display order and adds the
 * removable-storage entry only when StorageUtils.isStoragePresent returns true.
 */
package com.calnodex.edgeaction.storage;

import android.os.Environment;

import com.calnodex.edgeaction.App;
import com.calnodex.edgeaction.R;
import com.calnodex.edgeaction.util.AppUtils;
import com.calnodex.edgeaction.util.Logger;
import com.calnodex.edgeaction.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageShortcuts {

    /**
     * Each standard folder's path is the external storage root, a separator and the Environment
     * directory name, and that name is also its title. For example, with root /storage/emulated/0,
     * id 0 gives /storage/emulated/0/Download titled Download. Ids 4 and 5 use translated string
     * titles and a bare root path instead. Any id outside 0 to 9 returns null.
     */
    private static FileBookmark buildEntry(int id) {
        switch(id) {
            case 0: return new FileBookmark(id, R.drawable.icon_file_download,
                                            Environment.DIRECTORY_DOWNLOADS,
                                            Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DOWNLOADS);
            case 1: return new FileBookmark(id, R.drawable.icon_file_pictures,
                                            Environment.DIRECTORY_PICTURES,
                                            Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_PICTURES);
            case 2: return new FileBookmark(id, R.drawable.icon_file_movies,
                                            Environment.DIRECTORY_MOVIES,
                                            Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_MOVIES);
            case 3: return new FileBookmark(id, R.drawable.icon_file_document,
                                            Environment.DIRECTORY_DOCUMENTS,
                                            Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DOCUMENTS);
            case 4: return new FileBookmark(id, R.drawable.icon_file_phone,
                                            AppUtils.getString(R.string.file_phone),
                                            Environment.getExternalStorageDirectory().getPath());
            // The removable storage root comes from StorageUtils rather than Environment, unlike
            // every other entry.
            case 5: return new FileBookmark(id, R.drawable.icon_file_sd,
                                            AppUtils.getString(R.string.file_sd_card),
                                            StorageUtils.getStorageRoot(App.getAppContext()).getPath());

            case 6: return new FileBookmark(id, R.drawable.icon_file_dcmi,
                                            Environment.DIRECTORY_DCIM,
                                            Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DCIM);
            case 7: return new FileBookmark(id, R.drawable.icon_file_alarm,
                                            Environment.DIRECTORY_ALARMS,
                                            Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_ALARMS);
            case 8: return new FileBookmark(id, R.drawable.icon_file_notification,
                                            Environment.DIRECTORY_NOTIFICATIONS,
                                            Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_NOTIFICATIONS);
            case 9: return new FileBookmark(id, R.drawable.icon_file_music,
                                            Environment.DIRECTORY_MUSIC,
                                            Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_MUSIC);
        }

        return null;
    }

    public static List<Object> getShortcuts() {
        // Yields eight entries when removable storage is present and seven otherwise, in this
        // order: phone root, removable storage, documents, downloads, pictures, movies, DCIM,
        // music.
        List<Object> entries = new ArrayList<>();
        entries.add(buildEntry(4));
        if (StorageUtils.isStoragePresent()) {
            Logger.logInfo("Has SD Card");
            // Added right after the phone root, so the removable root is second in the list.
            entries.add(buildEntry(5));
        }
        // buildEntry handles every id requested here, so no null entries are added.
        entries.add(buildEntry(3));
        entries.add(buildEntry(0));
        entries.add(buildEntry(1));
        entries.add(buildEntry(2));
        entries.add(buildEntry(6));
        entries.add(buildEntry(9));
        return entries;
    }
}

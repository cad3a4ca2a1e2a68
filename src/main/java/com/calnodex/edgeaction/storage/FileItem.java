/*
 * Wraps one path, plus a File built from it, and offers copy, create, delete, move, rename, size,
 * date and name lookups on it. copyTo and create print an IOException instead of throwing it.
 * delete, moveTo and rename report failure by returning false.
 */
package com.calnodex.edgeaction.storage;

import com.calnodex.edgeaction.util.AppUtils;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileItem {

    private File file;
    private String path;

    public FileItem(String path) {
        this.path = path;
        file = new File(path);
    }

    public void copyTo(String newPath) {
        try {
            // Directories are copied together with their contents; anything else goes through
            // copyFile.
            if(isDirectory()) {
                FileUtils.copyDirectory(file, new File(newPath));
            }
            else {
                FileUtils.copyFile(file, new File(newPath));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a new empty file at the given path; like copyTo, a failure is only printed.
     */
    public void create(String newPath) {
        try {
            new File(newPath).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean delete() {
        return file.delete();
    }

    public String getPath() {
        return path;
    }

    public boolean moveTo(String newPath) {
        // moveTo and rename make the same renameTo call, and the path held by this object stays
        // the same afterwards.
        return file.renameTo(new File(newPath));
    }

    public String getExtension() {
        int dot = path.lastIndexOf(".");

        // Takes the text after the last dot in the whole path, lowercased: photo.JPG gives jpg. A
        // path .nomedia (dot at index 0) gives null, and so does a path with no dot.
        return (dot > 0)? path.substring(dot+1).toLowerCase() : null;
    }

    public boolean rename(String newPath) {
        return file.renameTo(new File(newPath));
    }

    public String getModifiedDate() {
        DateFormat d = SimpleDateFormat.getDateTimeInstance();
        return d.format(new Date(file.lastModified()));
    }

    public String getName() {
        return file.getName();
    }


    public String getSizeText() {
        // For a directory, sizeOfDirectory adds up the sizes of all the files it contains.
        long size = isDirectory()? FileUtils.sizeOfDirectory(file) : FileUtils.sizeOf(file);
        return AppUtils.formatFileSize(size);
    }

    public String getParentPath() {
        return file.getParent();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }
}

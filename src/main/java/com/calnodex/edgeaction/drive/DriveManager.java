/*
 * Process-wide singleton that holds the Drive service, account and sign-in client handed in by
 * other code, and uses the service to find, upload and download files by name in Drive's hidden
 * app data space. uploadFile and downloadFile both start with findFile, so each transfer costs a
 * search request first. Every transfer depends on the service, and without one it returns null at
 * once.
 */
package com.calnodex.edgeaction.drive;

import com.calnodex.edgeaction.util.Logger;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveRequest;
import com.google.api.services.drive.model.File;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * The backup files of the signed-in account in the app's folder on Google Drive. Transfers block,
 * so they run off the main thread; a failed one gives null.
 */
public class DriveManager {
    /**
     * Used both as the parent of new files and as the search space, so findFile only sees files
     * placed there.
     */
    private static final String APP_FOLDER = "appDataFolder";
    /**
     * Partial-response field list: returned File objects carry only id, name and modifiedTime, and
     * their other getters give null.
     */
    private static final String FILE_FIELDS = "id, name, modifiedTime";

    private static DriveManager instance;

    private Drive driveService;
    private GoogleSignInAccount account;
    private GoogleSignInClient signInClient;

    public static DriveManager getInstance() {
        if (instance == null) {
            instance = new DriveManager();
        }
        return instance;
    }

    /**
     * Only the service counts; an account set without a service still reads as signed out.
     */
    public boolean isSignedIn() {
        return driveService != null;
    }

    public GoogleSignInAccount getAccount() {
        return account;
    }

    public void setAccount(GoogleSignInAccount account) {
        this.account = account;
    }

    public void setDriveService(Drive driveService) {
        this.driveService = driveService;
    }

    public GoogleSignInClient getSignInClient() {
        return signInClient;
    }

    public void setSignInClient(GoogleSignInClient signInClient) {
        this.signInClient = signInClient;
    }

    /**
     * Uploads the local file under the name, replacing the content of a file already stored under
     * it.
     */
    public File uploadFile(String mimeType, String name, String path) {
        if (driveService == null) {
            return null;
        }
        try {
            FileContent content = new FileContent(mimeType, new java.io.File(path));
            // A failed search also gives null, so the upload then creates a new file rather than
            // updating one.
            File stored = findFile(name);
            DriveRequest<File> request;
            if (stored == null) {
                File metadata = new File().setName(name).setParents(Collections.singletonList(APP_FOLDER));
                Drive.Files.Create create = driveService.files().create(metadata, content);
                // Direct upload sends the content in one request instead of a resumable, chunked
                // session.
                create.getMediaHttpUploader().setDirectUploadEnabled(true);
                request = create;
            } else {
                // An empty metadata File leaves name and parents as they are and replaces only the
                // content.
                Drive.Files.Update update = driveService.files().update(stored.getId(), new File(), content);
                update.getMediaHttpUploader().setDirectUploadEnabled(true);
                request = update;
            }
            return request.setFields(FILE_FIELDS).execute();
        } catch (IOException e) {
            Logger.logWarning("Upload of " + name + " failed: " + e.getMessage());
            return null;
        }
    }

    public File findFile(String name) {
        if (driveService == null) {
            return null;
        }
        try {
            List<File> files = driveService.files().list()
                    .setSpaces(APP_FOLDER)
                    .setQ("name = '" + name + "'")
                    .setFields("files(" + FILE_FIELDS + ")")
                    .execute().getFiles();
            // With several matches, the first entry of the server's list is used.
            return files == null || files.isEmpty() ? null : files.get(0);
        } catch (IOException e) {
            Logger.logWarning("Search for " + name + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * The content of the file stored under the name, in a ByteArrayOutputStream.
     */
    public OutputStream downloadFile(String name) {
        // Without a service findFile gives null, so this returns before driveService is touched.
        File file = findFile(name);
        if (file == null) {
            return null;
        }
        try {
            // The whole file is held in memory; reading the bytes needs the ByteArrayOutputStream
            // type, since OutputStream has no way to read back.
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            driveService.files().get(file.getId()).executeMediaAndDownloadTo(stream);
            return stream;
        } catch (IOException e) {
            Logger.logWarning("Download of " + name + " failed: " + e.getMessage());
            return null;
        }
    }
}

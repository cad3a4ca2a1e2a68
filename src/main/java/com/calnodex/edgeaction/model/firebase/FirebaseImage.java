/*
 * Carries only the download URL, which the public field receives and the getter returns unchanged.
 */
package com.calnodex.edgeaction.model.firebase;

/**
 * A background image of the online gallery, read from the database by its field names: where its
 * picture can be downloaded.
 */
public class FirebaseImage {
    public String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

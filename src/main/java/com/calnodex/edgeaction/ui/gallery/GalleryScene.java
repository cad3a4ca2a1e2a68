/*
 * Starts the system image picker in onCreate and does the rest in onActivityResult. A chosen image
 * is copied into getFilesDir and its absolute path is returned. If the user cancels, no data comes
 * back, or the copy fails, the scene finishes without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.calnodex.edgeaction.ui.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.calnodex.edgeaction.base.BaseActivity;
import com.calnodex.edgeaction.util.Logger;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picks one of the device's images and returns it as a file path under INTENT_KEY_IMAGE_PATH. The
 * image is copied into the app's own files, so the edge can still load it when the picker's grant
 * is gone.
 */
public class GalleryScene extends BaseActivity {

    public static final String INTENT_KEY_IMAGE_PATH = "INTENT_KEY_IMAGE_PATH";
    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void initLayout() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start; after a recreation the picker launched earlier is still
        // open, and its result comes back to the new instance.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel and a missing intent both give null, which skips straight to finish.
        Uri image = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (image != null) {
            // A new name for each pick, so an image cached under an earlier path is not shown again.
            File copy = new File(getFilesDir(), "background_" + System.currentTimeMillis());
            // try-with-resources closes the stream even when the copy throws; SecurityException
            // covers a URI the app is not allowed to read.
            try (InputStream in = getContentResolver().openInputStream(image)) {
                FileUtils.copyInputStreamToFile(in, copy);
                // The result is set only after the copy completes, so the caller never receives
                // the path of a copy that failed.
                setResult(RESULT_OK, new Intent().putExtra(INTENT_KEY_IMAGE_PATH, copy.getAbsolutePath()));
            } catch (IOException | SecurityException e) {
                Logger.logInfo("Cannot read the picked image: " + e);
            }
        }
        // Reached on every path, so the scene never stays open after the picker returns.
        finish();
    }
}
